/*
 * Checks two FileFinder lookups over a temporary tree. findFile matches whole file names whatever
 * their case. findFileLike matches names that begin with the given text in exact case. Neither
 * returns a name that holds the text only after its first character.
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
    public void findsByNameIgnoringCaseAndByPrefixWithCase() throws IOException
    {
        Path sub = Files.createDirectories(root.resolve("a/b"));
        Path log = Files.createFile(root.resolve("kernel.log"));
        Path upper = Files.createFile(sub.resolve("KERNEL.LOG"));
        Path archive = Files.createFile(sub.resolve("kernel.log.0.bz2"));
        Files.createFile(root.resolve("xkernel.log"));
        Files.createDirectories(root.resolve("kernel.log.d"));

        // "Kernel.Log" finds kernel.log and KERNEL.LOG but not xkernel.log or the .bz2 archive.
        // Set.copyOf lets the result come in any order.
        assertEquals(Set.of(log.toFile(), upper.toFile()), Set.copyOf(FileFinder.findFile(root.toFile(), "Kernel.Log")));
        // The prefix takes the archive but not KERNEL.LOG, which differs in case, nor the
        // directory kernel.log.d.
        assertEquals(Set.of(log.toFile(), archive.toFile()), Set.copyOf(FileFinder.findFileLike(root.toFile(), "kernel.log")));
    }
}
