/*
 * Reports USB mass-storage entries found in kernel and system logs under a given root directory.
 * The constructor fixes the plugin's name, description, category and active flag through the
 * setters. process then looks up log files with FileFinder, reads each non-empty one,
 * decompressing bzip2 archives, and passes its text to FileScanner.getScan with the tag "USBMSC".
 * The results are gathered into one text block framed by dashed lines, or replaced by a one-line
 * error message if any search or read fails.
 */
package dalletec.plugin;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.sql.Date;
import java.util.ArrayList;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;
import org.lamora.dalletec.plugin.IPlugin;
import org.lamora.dalletec.plugin.PluginEnum;

public class Plugin implements IPlugin
{
    private String name;
    private String description;
    private PluginEnum pluginEnum;
    private boolean active;
    
    /**
     * Sets every property here, so the plugin is named, described and enabled as soon as it is
     * created.
     */
    public Plugin()
    {
        setPluginName("USB");
        setPluginDescription("kernel and/or system.log for USBMSC entries "
                  + "from /private/var/log directory");
        setPluginEnum(PluginEnum.OS);
        setPluginActive(true);
    }

    @Override
    public String getPluginDescription() 
    {
        return description;    
    }

    @Override
    public PluginEnum getPluginEnum()
    {
        return pluginEnum;
    }

    @Override
    public String getPluginName() 
    {
        return name;
    }

    @Override
    public boolean isPluginActive()
    {
        return active;
    }

    /**
     * Kernel log files are handled before system log files. Each file adds a name line with its
     * modification date, a column header and the scan result.
     */
    @Override
    public String process(File rootDir) 
    {
        // Builds rootDir/private/var/log with the platform separator; for example, a root of
        // /mnt/img gives /mnt/img/private/var/log.
        File logDir = new File(rootDir + File.separator + "private" 
                + File.separator + "var" + File.separator + "log");
        
        StringBuilder sBuilder = new StringBuilder();
        // The report opens with a dashed line, then the plugin name followed by a blank line.
        sBuilder.append("----------").append(System.getProperty("line.separator"));
        sBuilder.append(getPluginName()).append(System.getProperty("line.separator")).append(System.getProperty("line.separator"));
        
        try
        {
            // Prefix matching also picks up rotated copies, such as kernel.log.0.bz2, next to the
            // live kernel.log.
            ArrayList<File> kernelList = FileFinder.findFileLike(logDir, "kernel.log");
            ArrayList<File> systemList = FileFinder.findFileLike(logDir, "system.log");
            
            if(kernelList.size() > 0)
            {
                for (File f : kernelList)
                {
                    // Files are told apart only by the .bz2 suffix. Empty files fail both this
                    // test and the next one, so they add nothing to the report.
                    if(f.length() != 0 && f.getName().endsWith(".bz2"))
                    {
                        final byte[] buffer = new byte[1024];
                        StringBuilder sbTemp = new StringBuilder();

                        // The three streams are closed as the try block ends, also when a read fails.
                        try (FileInputStream fin = new FileInputStream(f);
                                BufferedInputStream in = new BufferedInputStream(fin);
                                BZip2CompressorInputStream bzIn = new BZip2CompressorInputStream(in))
                        {
                            int n = 0;
                            while (-1 != (n = bzIn.read(buffer)))
                            {
                                // Each chunk of n bytes is turned into text with the platform
                                // default charset.
                                sbTemp.append(new String(buffer, 0, n));
                            }
                        }
                        
                        // java.sql.Date prints as yyyy-mm-dd, so the report shows the day of the
                        // last modification but not the time.
                        Date d = new Date(f.lastModified());
                        sBuilder.append(f.getName()).append(" (Last Modified: ").append(d).append(")").append(System.getProperty("line.separator"));   
                        sBuilder.append("Serial Number, Vendor ID, Product ID, Version").append(System.getProperty("line.separator"));
                        // The whole text of the file is scanned in one call for entries tagged
                        // USBMSC.
                        sBuilder.append(FileScanner.getScan(sbTemp.toString(), "USBMSC")).append(System.getProperty("line.separator"));
                    }
                    else if(f.length() != 0L)
                    {
                        // Uncompressed files are read as raw bytes through a buffered stream,
                        // which is closed after the loop.
                        FileInputStream fin = new FileInputStream(f);
                        BufferedInputStream in = new BufferedInputStream(fin);
                        final byte[] buffer = new byte[1024];
                        StringBuilder sbTemp = new StringBuilder();
                        
                        int n = 0;
                        while (-1 != (n = in.read(buffer)))
                        {
                            sbTemp.append(new String(buffer, 0, n));
                        }

                        in.close();
                        
                        Date d = new Date(f.lastModified());
                        sBuilder.append(f.getName()).append(" (Last Modified: ").append(d).append(")").append(System.getProperty("line.separator"));   
                        sBuilder.append("Serial Number, Vendor ID, Product ID, Version").append(System.getProperty("line.separator"));
                        sBuilder.append(FileScanner.getScan(sbTemp.toString(), "USBMSC")).append(System.getProperty("line.separator"));
                    }
                }
            }
            
            // Applies the same handling as for kernel logs to the files found with the prefix
            // system.log.
            if(systemList.size() > 0)
            {
                for (File f : systemList)
                {
                    if(f.length() != 0 && f.getName().endsWith(".bz2"))
                    {
                        final byte[] buffer = new byte[1024];
                        StringBuilder sbTemp = new StringBuilder();

                        try (FileInputStream fin = new FileInputStream(f);
                                BufferedInputStream in = new BufferedInputStream(fin);
                                BZip2CompressorInputStream bzIn = new BZip2CompressorInputStream(in))
                        {
                            int n = 0;
                            while (-1 != (n = bzIn.read(buffer)))
                            {
                                sbTemp.append(new String(buffer, 0, n));
                            }
                        }
                        
                        Date d = new Date(f.lastModified());
                        sBuilder.append(f.getName()).append(" (Last Modified: ").append(d).append(")").append(System.getProperty("line.separator"));   
                        sBuilder.append("Serial Number, Vendor ID, Product ID, Version").append(System.getProperty("line.separator"));
                        sBuilder.append(FileScanner.getScan(sbTemp.toString(), "USBMSC")).append(System.getProperty("line.separator"));
                    }
                    else if(f.length() != 0L)
                    {
                        FileInputStream fin = new FileInputStream(f);
                        BufferedInputStream in = new BufferedInputStream(fin);
                        final byte[] buffer = new byte[1024];
                        StringBuilder sbTemp = new StringBuilder();
                        
                        int n = 0;
                        while (-1 != (n = in.read(buffer)))
                        {
                            sbTemp.append(new String(buffer, 0, n));
                        }

                        in.close();
                        
                        Date d = new Date(f.lastModified());
                        sBuilder.append(f.getName()).append(" (Last Modified: ").append(d).append(")").append(System.getProperty("line.separator"));   
                        sBuilder.append("Serial Number, Vendor ID, Product ID, Version").append(System.getProperty("line.separator"));
                        sBuilder.append(FileScanner.getScan(sbTemp.toString(), "USBMSC")).append(System.getProperty("line.separator"));
                    }
                }
            }
            // The closing separator is added only when both lists were processed without an
            // IOException.
            sBuilder.append(System.getProperty("line.separator"));
            sBuilder.append("----------").append(System.getProperty("line.separator"));
        }
        catch (IOException e)
        {
            // Any IOException from the search, an open or a read discards the partial report and
            // returns only this message.
            return "USBMSC:IOException: " + e.getMessage(); 
        }
      
        return sBuilder.toString();
    }

    /**
     * Each setter overwrites its field without checks, so null values are stored as given.
     */
    @Override
    public void setPluginActive(boolean active)
    {
        this.active = active;
    }

    @Override
    public void setPluginDescription(String description) 
    {
      this.description = description;
    }

    @Override
    public void setPluginEnum(PluginEnum pluginEnum)
    {
        this.pluginEnum = pluginEnum;
    }

    @Override
    public void setPluginName(String name)
    {
        this.name = name;
    }
}
