/*
 * Checks that findFile with ".app" returns, at any depth and nested ones included, directories
 * whose name ends in .app in exact case. It must not return Notes.APP, app.d, which only starts
 * with app, or a plain file named Tool.app.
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
  public void findsDirectoriesByNameSuffixOnly() throws IOException {
    Path app = Files.createDirectories(root.resolve("Apps/Mail.app"));
    Path nested = Files.createDirectories(app.resolve("Helper.app"));
    Files.createDirectories(root.resolve("Notes.APP"));
    Files.createDirectories(root.resolve("app.d"));
    Files.createFile(root.resolve("Tool.app"));

    assertEquals(Set.of(app.toFile(), nested.toFile()), Set.copyOf(FileFinder.findFile(root.toFile(), ".app")));
  }
}
