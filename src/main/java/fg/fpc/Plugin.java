/*
 * Enables the plugin: saves the default config, builds the shared Translator from it and exposes
 * the instance through getPlugin.
 */
package fg.fpc;

import org.bukkit.plugin.java.JavaPlugin;

public class Plugin extends JavaPlugin {
    private static Plugin plugin;
    public Translator translator;

    public void onEnable() {
        saveDefaultConfig();
        translator = new Translator(this);
        Plugin.plugin = this;
    }

    public static Plugin getPlugin() {
        return plugin;
    }
}
