/*
 * Records the order of FileTraversal's callbacks through an anonymous subclass and checks it. The
 * start directory and each subdirectory are reported before their contents, and a start path that
 * does not exist is reported as a file.
 */
package dalletec.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class FileTraversalTest {
    @TempDir
    Path root;

    /**
     * Collects one "dir" or "file" entry per callback, in call order, so the assertions can
     * compare whole sequences.
     */
    private List<String> calls(File aStart) throws IOException {
        final List<String> calls = new ArrayList<String>();
        new FileTraversal() {
            @Override
            public void onDirectory(File d) {
                calls.add("dir " + d.getName());
            }

            @Override
            public void onFile(File f) {
                calls.add("file " + f.getName());
            }
        }.traverse(aStart);
        return calls;
    }

    @Test
    public void visitsEachDirectoryBeforeItsChildren() throws IOException {
        Path sub = Files.createDirectories(root.resolve("top/sub"));
        Files.createFile(sub.resolve("leaf.txt"));

        assertEquals(List.of("dir top", "dir sub", "file leaf.txt"), calls(root.resolve("top").toFile()));
        // The missing path is not a directory, so it gets a single onFile call with no descent.
        assertEquals(List.of("file missing"), calls(root.resolve("missing").toFile()));
    }
}
