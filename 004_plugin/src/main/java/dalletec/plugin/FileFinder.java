/*
 * Collects the directories handed to a FileTraversal callback during a walk from a start point,
 * keeping those whose names end with a given suffix.
 */
package dalletec.plugin;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class FileFinder {

  // finds (recursively) all directories whose name ends with the specified name

public static ArrayList<File> findFile(File aStartPoint, String aFileName)
    throws IOException {
    final ArrayList<File> searchFiles = new ArrayList<File>();
    FileTraversal traversal = new FileTraversal() {
      @Override
      public void onDirectory(final File f) {
        // This is a suffix test, so searching for "lib" also matches a directory named "mylib".
        if (f.getName().endsWith(aFileName)) {
          searchFiles.add(f);
        }
      }
    };
    traversal.traverse(aStartPoint);
    // When nothing matches, the result is an empty list, not null.
    return searchFiles;
  }
}
