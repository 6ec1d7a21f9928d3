/*
 * Looks up a loaded plugin by name and, if one is found, casts it to Callable and runs its onCall.
 */
package fg.fpc;

import org.bukkit.Bukkit;

public interface Callable {
    void onCall();
    static void call(String plugin) {
        Object obj = Bukkit.getPluginManager().getPlugin(plugin);
        if (obj != null) {
            ((Callable) obj).onCall();
        }
    }
}
