// Stand-in for the Paper server's PluginManager (not the real server): the enabled plug-ins by name,
// which host.Server fills.
package org.bukkit.plugin;

import java.util.LinkedHashMap;
import java.util.Map;

public class PluginManager {
    public final Map<String, Plugin> plugins = new LinkedHashMap<>();

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }
}
