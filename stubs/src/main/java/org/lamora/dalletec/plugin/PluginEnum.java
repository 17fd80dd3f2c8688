// Stand-in for the host's plug-in groups, which are not here: the groups that the plug-ins use.
package org.lamora.dalletec.plugin;

public enum PluginEnum {
    OS
}
