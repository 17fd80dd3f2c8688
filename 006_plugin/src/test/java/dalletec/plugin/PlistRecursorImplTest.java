/*
 * Saves a binary plist holding a nested dictionary, an array and two watched keys, then checks the
 * text that PlistRecursorImpl.scan gives. Each key must be on its own line and values indented two
 * spaces per level, with array items at the depth of their key. The values of the watched keys
 * Secret and Token must be left out even though the keys themselves are printed.
 */
package dalletec.plugin;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSString;
import com.dd.plist.PropertyListParser;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class PlistRecursorImplTest {

    @TempDir
    File dir;

    @Test
    public void dumpsKeysByDepthWithoutWatchedValues() throws Exception {
        NSDictionary prefs = new NSDictionary();
        prefs.put("Size", 12);
        prefs.put("Secret", "hidden");
        NSDictionary root = new NSDictionary();
        root.put("Name", "Alice");
        root.put("Prefs", prefs);
        root.put("Tags", new NSArray(new NSString("red"), new NSString("blue")));
        root.put("Token", "t0p");
        File plist = new File(dir, "test.plist");
        PropertyListParser.saveAsBinary(root, plist);

        // The watched keys go to the constructor, and only their values, not their names, must be
        // held back.
        String text = new PlistRecursorImpl(plist, new String[] { "Secret", "Token" }).scan();

        // Only membership of lines is checked, not their order; "    12" shows a number two levels
        // down, under Prefs and Size.
        assertTrue(text.lines().toList().containsAll(List.of("Name", "  Alice", "Prefs", "  Size", "    12",
                "  Secret", "Tags", "  red", "  blue", "Token")));
        assertFalse(text.contains("hidden"));
        assertFalse(text.contains("t0p"));
    }

}
