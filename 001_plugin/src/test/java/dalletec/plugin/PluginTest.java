/*
 * Runs Plugin.process over a temporary root whose private/var/log holds plain and bzip2-compressed
 * kernel and system logs, then checks the report it gives. The report has a header for each file
 * with entries, each matching line's values as a comma-separated row, kernel logs ahead of system
 * logs, and a closing dashed line. A second case checks that any file that cannot be read turns
 * the whole report into the error text, and that the file is left closed afterwards.
 */
package dalletec.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.stream.Stream;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class PluginTest
{
    /**
     * Prefix of a line the plug-in reports. Its time also holds colons, but only what follows the
     * last colon, the one after "(non-unique)", becomes values.
     */
    private static final String ENTRY = "Mar  3 10:15:02 host kernel[0]: USBMSC Identifier (non-unique): ";

    @TempDir
    Path root;

    private Path logDir() throws IOException
    {
        return Files.createDirectories(root.resolve("private/var/log"));
    }

    @Test
    public void reportsUsbEntriesOfKernelThenSystemLogs() throws IOException
    {
        Path log = logDir();
        Files.writeString(log.resolve("system.log"), ENTRY + "SYS1 0x1 0x2 0x3\n");
        Files.writeString(log.resolve("kernel.log"),
                ENTRY + "0x8BAE5C2D 0x781 0x5567 0x126\nMar  3 10:15:03 host kernel[0]: no entry\n"
                + ENTRY + "0x99 0x5ac 0x8403 0x940\n");
        // The compressor makes a real bzip2 file that the plug-in must decompress before scanning.
        // Closing it through try-with-resources finishes the compressed stream.
        try (OutputStream out = new BZip2CompressorOutputStream(Files.newOutputStream(log.resolve("kernel.log.0.bz2"))))
        {
            out.write((ENTRY + "BZ1 0x90c 0x1000 0x1100\n").getBytes());
        }
        // An empty rotated log: the assertions below require that it gets no header and that its
        // name never appears.
        Files.createFile(log.resolve("kernel.log.1"));

        Plugin plugin = new Plugin();
        assertTrue(plugin.isPluginActive());
        String report = plugin.process(root.toFile());

        assertTrue(report.contains("kernel.log (Last Modified: "));
        // The line without the key is skipped, so the two entries of kernel.log come out as
        // adjacent rows split by the system line separator.
        assertTrue(report.contains("0x8BAE5C2D, 0x781, 0x5567, 0x126" + System.lineSeparator() + "0x99, 0x5ac, 0x8403, 0x940"));
        assertTrue(report.contains("BZ1, 0x90c, 0x1000, 0x1100"));
        assertTrue(report.indexOf("kernel.log.0.bz2") < report.indexOf("system.log (Last Modified: "));
        assertTrue(report.indexOf("kernel.log (Last") < report.indexOf("SYS1, 0x1, 0x2, 0x3"));
        assertEquals(-1, report.indexOf("kernel.log.1"));
        // Three headers, one each for kernel.log, kernel.log.0.bz2 and system.log. The empty
        // kernel.log.1 gets none.
        assertEquals(3, report.split("Serial Number, Vendor ID, Product ID, Version").length - 1);
        assertTrue(report.endsWith("----------" + System.lineSeparator()));
    }

    @Test
    public void fileThatFailsToReadGivesTheErrorAlone() throws IOException
    {
        Path log = logDir();
        Files.writeString(log.resolve("kernel.log"), ENTRY + "0x1 0x2 0x3 0x4\n");
        // Plain text under a .bz2 name, so decompressing it raises an IOException.
        Files.writeString(log.resolve("system.log.0.bz2"), "not compressed");

        String report = new Plugin().process(root.toFile());

        // The error text replaces the whole report, so even the readable kernel.log adds nothing
        // to it.
        assertTrue(report.startsWith("USBMSC:IOException: "));
        assertEquals(-1, report.indexOf("0x1, 0x2"));
        assertFalse(isOpen(log.resolve("system.log.0.bz2")));

        Path archive = log.resolve("kernel.log.0.bz2");
        try (OutputStream out = new BZip2CompressorOutputStream(Files.newOutputStream(archive)))
        {
            out.write((ENTRY + "BZ1 0x90c 0x1000 0x1100\n").getBytes());
        }
        // Keeps only the first 20 bytes of a valid archive, so the compressed data ends early and
        // reading it fails.
        Files.write(archive, Arrays.copyOf(Files.readAllBytes(archive), 20));

        assertTrue(new Plugin().process(root.toFile()).startsWith("USBMSC:IOException: "));
        // The stream must be closed after this failure too.
        assertFalse(isOpen(archive));
    }

    /**
     * Works on Linux only. /proc/self/fd holds one symbolic link per descriptor this process has
     * open, so the file is open when some link points at its real path. toRealPath resolves links
     * in the temporary path so that the comparison can match.
     */
    private static boolean isOpen(Path file) throws IOException
    {
        Path target = file.toRealPath();
        try (Stream<Path> fds = Files.list(Path.of("/proc/self/fd")))
        {
            return fds.anyMatch(fd -> {
                try
                {
                    return Files.readSymbolicLink(fd).equals(target);
                }
                catch (IOException e)
                {
                    // A descriptor that closes during the listing, or whose link cannot be read,
                    // counts as no match.
                    return false;
                }
            });
        }
    }
}
