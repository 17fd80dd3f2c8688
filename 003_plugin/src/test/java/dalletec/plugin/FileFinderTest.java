/*
 * Checks that findFile returns files named Manifest.plist, in any case, only when they lie
 * somewhere below a folder named MobileSync. Files under another folder, or under a folder whose
 * name differs only in case, are left out.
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
	public void findsNamedFilesOnlyInsideMobileSync() throws IOException {
		Path backup = Files.createDirectories(root.resolve("MobileSync/Backup/abc"));
		Path manifest = Files.createFile(backup.resolve("Manifest.plist"));
		Path lower = Files.createFile(backup.getParent().resolve("manifest.PLIST"));
		// Needs a case-sensitive file system, since mobilesync and MobileSync must be distinct
		// folders for this file to be left out.
		Files.createFile(Files.createDirectories(root.resolve("mobilesync")).resolve("Manifest.plist"));
		Files.createFile(Files.createDirectories(root.resolve("Other")).resolve("Manifest.plist"));

		assertEquals(Set.of(manifest.toFile(), lower.toFile()),
				Set.copyOf(FileFinder.findFile(root.toFile(), "Manifest.plist")));
	}
}
