package dalletec.plugin;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class FileFinder
{
    public static ArrayList<File> findCookiesPlist(File aStartPoint) throws IOException
    {
        final ArrayList<File> cookieFiles = new ArrayList<File>();
        FileTraversal traversal = new FileTraversal()
        {
            @Override
            public void onFile(File f)
            {
                // Exact name match ignoring case, so "cookies.plist" also counts.
                if (f.getName().equalsIgnoreCase("Cookies.plist"))
                {
                    cookieFiles.add(f);
                }
            }
        };
        traversal.traverse(aStartPoint);
        // Empty list, never null, when nothing matched.
        return cookieFiles;
    }
}
