// Stand-in for the host's plug-in interface, which is not here: the members that the plug-ins call.
package org.lamora.dalletec.plugin;

import java.io.File;

public interface IPlugin {
    String getPluginDescription();

    PluginEnum getPluginEnum();

    String getPluginName();

    boolean isPluginActive();

    // Runs the plug-in on the examined root and returns its report
    String process(File rootDir);

    void setPluginActive(boolean active);

    void setPluginDescription(String description);

    void setPluginEnum(PluginEnum pluginEnum);

    void setPluginName(String name);
}
