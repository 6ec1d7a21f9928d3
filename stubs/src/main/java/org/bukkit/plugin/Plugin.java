// Stand-in for the Paper server's Plugin (not the real server).
package org.bukkit.plugin;

public interface Plugin {
    String getName();
}
