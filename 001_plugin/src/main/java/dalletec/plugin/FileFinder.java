/*
 * Collects the files reported by a FileTraversal from a start point whose names match a search
 * string. Each method subclasses FileTraversal with an onFile callback that adds matches to a list
 * captured from the method, runs traverse, and returns that list.
 */
package dalletec.plugin;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class FileFinder
{
    public static ArrayList<File> findFile(File aStartPoint, 
              final String aFileToFind) throws IOException
    {
        final ArrayList<File> searchFiles = new ArrayList<>();

        FileTraversal traversal = new FileTraversal() 
        {
            @Override
            public void onFile(File f) 
            {
                if (f.getName().equalsIgnoreCase(aFileToFind))
                {
                    searchFiles.add(f);
                }
            }
        };

        traversal.traverse(aStartPoint);
        return searchFiles;
    }

    public static ArrayList<File> findFileLike(File aStartPoint, 
              final String aFileToFind) throws IOException
    {
        final ArrayList<File> searchFiles = new ArrayList<>();

        FileTraversal traversal = new FileTraversal() 
        {
            @Override
            public void onFile(File f) 
            {
                // This is a case-sensitive prefix test, so "kernel.log" matches "kernel.log.0.bz2"
                // but not "Kernel.log"; findFile instead needs the whole name and ignores case.
                if (f.getName().startsWith(aFileToFind))
                {
                    searchFiles.add(f);
                }
            }
        };

        traversal.traverse(aStartPoint);
        return searchFiles;
    }
}
