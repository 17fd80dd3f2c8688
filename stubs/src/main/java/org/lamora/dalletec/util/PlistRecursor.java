// Stand-in for the host's plist walker, which is not here: it dumps a plist as indented text and
// hands each watched key to the subclass in place of its value.
package org.lamora.dalletec.util;

import com.dd.plist.NSArray;
import com.dd.plist.NSData;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;
import com.dd.plist.PropertyListParser;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public abstract class PlistRecursor {
    private final File plistToScan;
    // Names of the keys whose values go to parseWatchKey instead of being walked
    protected List<String> watchList;

    public PlistRecursor(File aPlistToScan, String[] aKeyArray) {
        plistToScan = aPlistToScan;
        watchList = new ArrayList<String>(Arrays.asList(aKeyArray));
    }

    public PlistRecursor(File aPlistToScan) {
        this(aPlistToScan, new String[0]);
    }

    /**
     * Reads the plist (XML or binary) and gives each key and value on a line of its own, indented
     * by its depth. A file that cannot be read or parsed throws.
     */
    public String scan() throws Exception {
        StringBuilder text = new StringBuilder();
        walk(PropertyListParser.parse(plistToScan), 0, text);
        return text.toString();
    }

    // Returns the text that stands in place of a watched key's value
    protected abstract String parseWatchKey(String aKey, NSObject anObject, int anIndentLevel);

    private void walk(NSObject anObject, int anIndentLevel, StringBuilder aText) {
        if (anObject instanceof NSDictionary) {
            for (Map.Entry<String, NSObject> entry : ((NSDictionary) anObject).entrySet()) {
                aText.append("  ".repeat(anIndentLevel)).append(entry.getKey()).append('\n');
                if (watchList.contains(entry.getKey())) {
                    aText.append(parseWatchKey(entry.getKey(), entry.getValue(), anIndentLevel + 1));
                } else {
                    walk(entry.getValue(), anIndentLevel + 1, aText);
                }
            }
        } else if (anObject instanceof NSArray) {
            for (NSObject item : ((NSArray) anObject).getArray()) {
                walk(item, anIndentLevel, aText);
            }
        } else {
            aText.append("  ".repeat(anIndentLevel));
            aText.append(anObject instanceof NSData ? ((NSData) anObject).getBase64EncodedData() : anObject);
            aText.append('\n');
        }
    }
}
