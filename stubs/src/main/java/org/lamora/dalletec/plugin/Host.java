// Stand-in for the host program, which is not here: it loads the USB plug-in by name, shows it
// and, when it is active, prints its report for the root folder given as the argument.
package org.lamora.dalletec.plugin;

import java.io.File;

public class Host {
    public static void main(String[] args) throws Exception {
        IPlugin plugin = (IPlugin) Class.forName("dalletec.plugin.Plugin").getDeclaredConstructor().newInstance();
        System.out.println(plugin.getPluginName() + " [" + plugin.getPluginEnum() + "]: " + plugin.getPluginDescription());
        if (plugin.isPluginActive()) {
            System.out.print(plugin.process(new File(args[0])));
        }
    }
}
