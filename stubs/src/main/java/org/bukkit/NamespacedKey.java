// Stand-in for the Paper server's NamespacedKey (not the real server): a key within a plug-in's
// lower-cased name.
package org.bukkit;

import org.bukkit.plugin.Plugin;

public record NamespacedKey(String namespace, String key) {
    public NamespacedKey(Plugin plugin, String key) {
        // Unlike Bukkit, invalid characters are not rejected.
        this(plugin.getName().toLowerCase(), key.toLowerCase());
    }

    @Override
    public String toString() {
        return namespace + ":" + key;
    }
}
