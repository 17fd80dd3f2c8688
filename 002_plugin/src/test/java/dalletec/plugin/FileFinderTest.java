/*
 * Checks that findFile searches subfolders and returns every file whose whole name equals the
 * given one ignoring case. It must not return a longer name such as Cookies.plist.bak, nor a
 * directory that has the name.
 */
package dalletec.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class FileFinderTest {
    @TempDir
    Path root;

    @Test
    public void findsFilesByNameIgnoringCase() throws IOException {
        Path sub = Files.createDirectories(root.resolve("a/b"));
        Path top = Files.createFile(root.resolve("Cookies.plist"));
        Path deep = Files.createFile(sub.resolve("COOKIES.PLIST"));
        Files.createFile(sub.resolve("Cookies.plist.bak"));
        Files.createDirectories(root.resolve("c/cookies.plist"));

        assertEquals(Set.of(top.toFile(), deep.toFile()), Set.copyOf(FileFinder.findFile(root.toFile(), "cookies.plist")));
    }
}
