package dalletec.plugin;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class FileFinder {

	/**
	 * Find each file with the target name (case-insensitive) whose path contains
	 * "MobileSync", in the directory tree originating at aStartPoint.
	 * 
	 * @param aStartPoint
	 *            is a valid directory, which can be read.
	 * @param aFileName
	 *            the file name to look for.
	 */
	static public ArrayList<File> findFile(File aStartPoint, String aFileName) throws IOException {

		ArrayList<File> searchFiles = new ArrayList<>();

		FileTraversal traversal = new FileTraversal() {
			@Override
			public void onFile(final File f) {
				// The name match ignores case, but the MobileSync test is a case-sensitive
				// substring check anywhere in the path, parent directories included.
				if (f.getName().equalsIgnoreCase(aFileName) && f.getPath().contains("MobileSync")) {
					searchFiles.add(f);
				}
			}
		};

		traversal.traverse(aStartPoint);

		// Empty when nothing matches, never null.
		return searchFiles;

	}
}
