/*
 * Pulls, out of a log's text, the values at the end of each line that holds a given key. Each such
 * line's space-separated values become one comma-separated row, and rows are joined with the
 * system line separator.
 */
package dalletec.plugin;

import java.util.StringJoiner;

/**
 * Picks the entries of one kind out of a log's text.
 */
public class FileScanner
{
    /**
     * Gives one line per line of aText that holds aKey: the values after the line's last colon,
     * joined by ", ", in the order found. Empty when no line holds the key.
     */
    public static String getScan(String aText, String aKey)
    {
        StringJoiner entries = new StringJoiner(System.getProperty("line.separator"));
        for (String line : aText.split("\\r?\\n"))
        {
            if (line.contains(aKey))
            {
                // The value text starts after the last colon, so colons earlier in the line, such
                // as those in a time, are skipped. For example, "...(non-unique): 0x1 0x2" gives
                // the row "0x1, 0x2". A line with no colon keeps its whole text.
                String values = line.substring(line.lastIndexOf(':') + 1).trim();
                entries.add(String.join(", ", values.split("\\s+")));
            }
        }
        return entries.toString();
    }
}
