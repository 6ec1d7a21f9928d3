// Stand-in for the Paper server's Bukkit class (not the real server): the one server's state, which
// host.Server fills, and the calls that the plug-ins make on it.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.kyori.adventure.text.Component;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
    public static final List<Player> players = new ArrayList<>();
    /**
     * The first world is the default one, which the server never unloads.
     */
    public static final List<World> worlds = new ArrayList<>();
    public static final Map<String, PluginCommand> commands = new HashMap<>();
    public static final ConsoleCommandSender console = () -> "console";
    private static final PluginManager pluginManager = new PluginManager();

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    public static Collection<Player> getOnlinePlayers() {
        return Collections.unmodifiableList(players);
    }

    public static Player getPlayerExact(String name) {
        for (Player player : players) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    /**
     * Every player receives it here; Paper sends it only to holders of the bukkit.broadcast.user
     * permission.
     */
    public static void broadcast(Component message) {
        for (Player player : players) {
            player.sendMessage(message);
        }
        console.sendMessage(message);
    }

    public static List<World> getWorlds() {
        return new ArrayList<>(worlds);
    }

    public static boolean unloadWorld(World world, boolean save) {
        return worlds.indexOf(world) > 0 && worlds.remove(world);
    }
}
