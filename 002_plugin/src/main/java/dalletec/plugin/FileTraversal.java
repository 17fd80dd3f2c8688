package dalletec.plugin;

import java.io.File;
import java.io.IOException;

/**
 *  File Traversal
 */
public class FileTraversal {
    /**
     * Depth-first: onDirectory runs before a directory's children are visited. Anything that is
     * not a directory, including a missing path, goes to onFile.
     */
    public final void traverse(File f) throws IOException {
        if (f.isDirectory()) {
            onDirectory(f);
            File[] childs = f.listFiles();
            // listFiles() returns null for directories that cannot be read
            if (childs != null) {
                for (File child : childs) {
                    traverse(child);
                }
            }
            return;
        }
        onFile(f);
    }
    // Hook for subclasses, called for each directory visited
    public void onDirectory(File d) {
    }
    // Hook for subclasses, called for each file visited
    public void onFile(File f) {
    }
}
