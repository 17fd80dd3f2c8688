/*
 * Writes an XML plist whose nested item holds binary AliasData. It checks that PlistRecursorImpl,
 * built without a key list, prints keys and values indented by depth and prints the AliasData key
 * but never its data.
 */
package dalletec.plugin;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dd.plist.NSArray;
import com.dd.plist.NSData;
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
    public void dumpsKeysByDepthWithoutAliasData() throws Exception {
        NSDictionary item = new NSDictionary();
        item.put("Name", "Report.pdf");
        item.put("AliasData", new NSData(new byte[] { 1, 2, 3 }));
        NSDictionary root = new NSDictionary();
        root.put("Recent", item);
        root.put("Sizes", new NSArray(new NSString("small")));
        File plist = new File(dir, "test.plist");
        PropertyListParser.saveAsXML(root, plist);

        // No watched keys are given here, so keeping AliasData's value out of the text rests on
        // PlistRecursorImpl itself.
        String text = new PlistRecursorImpl(plist).scan();

        assertTrue(text.lines().toList().containsAll(List.of("Recent", "  Name", "    Report.pdf", "  AliasData",
                "Sizes", "  small")));
        // Rebuilding NSData from the same three bytes gives the expected base64 text without
        // hard-coding it.
        assertFalse(text.contains(new NSData(new byte[] { 1, 2, 3 }).getBase64EncodedData()));
    }

}
