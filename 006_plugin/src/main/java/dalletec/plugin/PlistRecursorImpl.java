/*
 * Specializes PlistRecursor for a given plist file and key array, producing an empty string for
 * each watched key.
 */
package dalletec.plugin;

import com.dd.plist.NSObject;

import java.io.File;

import org.lamora.dalletec.util.PlistRecursor;

public class PlistRecursorImpl extends PlistRecursor  {



    public PlistRecursorImpl(final File aPlistToScan, final String[] aKeyArray) {
        super(aPlistToScan, aKeyArray);
    }


    @Override
    protected String parseWatchKey(final String aKey, final NSObject anObject, final int anIndentLevel) {
        // Key, object and indent level are all ignored.
        return "";
    }

}
