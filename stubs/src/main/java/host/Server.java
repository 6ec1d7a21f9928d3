// Stand-in for the Paper server (not the real server): it loads the plug-ins that it is given,
// enables them, and runs the lines typed on its console.
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.BlockCommandSender;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private static final String LINES = "Lines: <who> <command> [args...] | tab <who> <command> [args...]"
        + " | give <player> <item> | damage <player> <amount> | maxhealth <player> <amount>"
        + " | status   (who: console, block or a player)";
    private static final BlockCommandSender block = () -> "block";

    public static void main(String[] files) throws IOException {
        start(files);
        System.out.println(LINES);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            run(line);
        }
    }

    /**
     * Starts anew with three worlds and the given plug-in jars or folders, enabled in their depend
     * order, each with its data folder plugins/[name].
     */
    public static void start(String... files) throws IOException {
        // Unlike a Paper server, which starts once, start may be called again, and each call drops
        // the previous plug-ins, commands, players and worlds.
        Map<String, Plugin> plugins = Bukkit.getPluginManager().plugins;
        plugins.clear();
        Bukkit.commands.clear();
        Bukkit.players.clear();
        Bukkit.worlds.clear();
        Bukkit.worlds.add(new World("world", World.Environment.NORMAL));
        Bukkit.worlds.add(new World("world_nether", World.Environment.NETHER));
        Bukkit.worlds.add(new World("world_the_end", World.Environment.THE_END));

        // Each jar's own resources come from a loader that sees only that jar; classes from one
        // loader that sees them all.
        Map<ClassLoader, Map<String, Object>> waiting = new LinkedHashMap<>();
        List<URL> urls = new ArrayList<>();
        for (String file : files) {
            URL url = new File(file).toURI().toURL();
            // With no parent, this loader sees only this jar, so each plugin.yml is read from its
            // own jar. Paper gives each plug-in its own class loader, but here one shared loader
            // is used for all plug-ins' classes.
            ClassLoader jar = new URLClassLoader(new URL[]{url}, null);
            waiting.put(jar, new Yaml().load(jar.getResourceAsStream("plugin.yml")));
            urls.add(url);
        }
        ClassLoader classes = new URLClassLoader(urls.toArray(new URL[0]), Server.class.getClassLoader());
        for (boolean enabled = true; enabled; ) {
            enabled = false;
            for (Iterator<Map.Entry<ClassLoader, Map<String, Object>>> it = waiting.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<ClassLoader, Map<String, Object>> next = it.next();
                if (plugins.keySet().containsAll((List<?>) next.getValue().getOrDefault("depend", List.of()))) {
                    it.remove();
                    enable(next.getValue(), next.getKey(), classes);
                    enabled = true;
                }
            }
        }
        for (Map<String, Object> description : waiting.values()) {
            System.out.println("Could not load " + description.get("name") + ": it depends on " + description.get("depend"));
        }
    }

    @SuppressWarnings("unchecked")
    private static void enable(Map<String, Object> description, ClassLoader jar, ClassLoader classes) {
        String name = (String) description.get("name");
        try {
            JavaPlugin plugin = (JavaPlugin) classes.loadClass((String) description.get("main")).getConstructor().newInstance();
            plugin.init(name, jar);
            Bukkit.getPluginManager().plugins.put(name, plugin);
            ((Map<String, Map<String, String>>) description.getOrDefault("commands", Map.of()))
                .forEach((command, properties) -> Bukkit.commands.put(command, new PluginCommand(properties.get("usage"))));
            System.out.println("[" + name + "] Enabling " + name + " v" + description.get("version"));
            plugin.onEnable();
        } catch (ReflectiveOperationException | RuntimeException e) {
            System.out.println("Error occurred while enabling " + name + ": " + e);
        }
    }

    /**
     * Runs one console line.
     */
    public static void run(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "" -> {
                }
                case "status" -> status();
                case "give" -> player(words[1]).getInventory().addItem(new ItemStack(words[2]));
                case "damage" -> {
                    Player player = player(words[1]);
                    player.setHealth(Math.max(0, player.getHealth() - Double.parseDouble(words[2])));
                }
                case "maxhealth" -> player(words[1]).setMaxHealth(Double.parseDouble(words[2]));
                case "tab" -> {
                    // A trailing space leaves an empty last argument, the one being typed.
                    String[] typed = line.stripLeading().split(" ", -1);
                    command(Arrays.copyOfRange(typed, 1, typed.length), true);
                }
                default -> command(words, false);
            }
        } catch (IndexOutOfBoundsException e) {
            System.out.println(LINES);
        } catch (RuntimeException e) {
            System.out.println("Error: " + e);
        }
    }

    private static void command(String[] words, boolean tab) {
        PluginCommand command = Bukkit.getPluginCommand(words[1]);
        if (command == null) {
            System.out.println("Unknown command: " + words[1]);
            return;
        }
        CommandSender sender = switch (words[0]) {
            case "console" -> Bukkit.console;
            case "block" -> block;
            default -> player(words[0]);
        };
        String[] args = Arrays.copyOfRange(words, 2, words.length);
        if (!tab) {
            command.getExecutor().onCommand(sender, command, words[1], args);
        } else if (command.getExecutor() instanceof TabCompleter completer) {
            System.out.println("completions: " + completer.onTabComplete(sender, command, words[1], args));
        }
    }

    /**
     * The online player of that name; one who is not online joins first.
     */
    private static Player player(String name) {
        Player player = Bukkit.getPlayerExact(name);
        if (player == null) {
            player = new Player(name);
            Bukkit.players.add(player);
            System.out.println(name + " joined the game");
        }
        return player;
    }

    private static void status() {
        for (Player player : Bukkit.players) {
            System.out.println(player.getName() + ": health " + player.getHealth() + " of " + player.getMaxHealth()
                + ", food " + player.getFoodLevel() + ", saturation " + player.getSaturation()
                + ", items " + Arrays.toString(player.getInventory().getContents()));
        }
        for (World world : Bukkit.worlds) {
            System.out.println(world.getName() + ": " + world.getEnvironment() + ", pvp " + world.getPVP());
        }
    }
}
