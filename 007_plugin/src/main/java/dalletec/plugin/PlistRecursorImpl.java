/*
 * Subclasses the plist recursor so it watches the AliasData key, and its watch-key hook returns an
 * empty string for any key.
 */
package dalletec.plugin;

import com.dd.plist.NSObject;

import java.io.File;

import org.lamora.dalletec.util.PlistRecursor;

public class PlistRecursorImpl extends PlistRecursor {

    // Keys registered with the recursor's watch list
    private String [] watchKeys =
    { "AliasData" };

    public PlistRecursorImpl( File aPlistToScan ) {
        super(aPlistToScan);

        // Keys are added only after the super constructor has run.
        for( String key : watchKeys )
            watchList.add(key);
    }

    @Override
    protected String parseWatchKey( String aKey, NSObject anObject, int anIndentLevel ) {
        return "";
    }

}
