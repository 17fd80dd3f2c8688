/*
 * Checks that findCookiesPlist searches subfolders and returns files whose whole name is
 * Cookies.plist in any case. It must leave out longer names, whether they add a suffix such as
 * .old or a prefix such as My.
 */
package dalletec.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class FileFinderTest
{
    @TempDir
    Path root;

    @Test
    public void findsCookiesPlistIgnoringCase() throws IOException
    {
        Path cookies = Files.createFile(Files.createDirectories(root.resolve("Library/Cookies")).resolve("Cookies.plist"));
        Path lower = Files.createFile(root.resolve("cookies.plist"));
        Files.createFile(root.resolve("Cookies.plist.old"));
        Files.createFile(root.resolve("MyCookies.plist"));

        assertEquals(Set.of(cookies.toFile(), lower.toFile()), Set.copyOf(FileFinder.findCookiesPlist(root.toFile())));
    }
}
