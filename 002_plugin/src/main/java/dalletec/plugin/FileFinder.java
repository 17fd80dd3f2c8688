/*
 * Collects every non-directory file at or below a start point whose name matches the given name,
 * ignoring case, by overriding the traversal's file hook to fill a list.
 */
package dalletec.plugin;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Simple file finder 
 */
public class FileFinder {
    public static ArrayList<File> findFile(File aStartPoint, final String aFileName) throws IOException {
        final ArrayList<File> searchFiles = new ArrayList<File>();
        new FileTraversal() {
            @Override
            public void onFile(File f) {
                // Only the name is compared, not the path, so "README.md" matches "readme.MD" in
                // any subfolder; directories never reach this hook.
                if(f.getName().equalsIgnoreCase(aFileName)) {
                    
                    searchFiles.add(f);
                }
            }            
        }.traverse(aStartPoint);
        
        return searchFiles;
    }
}
