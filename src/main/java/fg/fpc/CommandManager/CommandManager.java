/*
 * Routes one Bukkit command through a tree of subcommands parsed from its plugin.yml usage string,
 * and completes subcommand names and player arguments. manage builds the tree once and installs
 * the manager as the command's executor. setExecutor then attaches handlers, value counts and
 * sender kinds to nodes found by dotted path. onCommand finds the deepest node the arguments reach
 * and runs its handler with the remaining values. onTabComplete offers matching child names, or
 * else player names filtered through the Group whose index was marked in the usage; the same
 * groups array is handed to the PreTabCompleter hook.
 */
package fg.fpc.CommandManager;

import fg.fpc.Path;
import fg.fpc.Plugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.command.BlockCommandSender;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.RemoteConsoleCommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class CommandManager implements CommandExecutor, TabCompleter {
    /**
     * Flat list of all nodes, root first; lookups scan it in order and take the first match, so
     * insertion order decides which of two equal paths is found.
     */
    private final List<Subcommand> subcommands;
    /**
     * Indexed by the number in a <n> or <!n> usage marker.
     */
    private final Group[] groups;
    /**
     * May stay null; when set, it runs before every completion.
     */
    public PreTabCompleter preTabCompleter;

    private CommandManager(Command command, Group[] groups) {
        this.subcommands = new ArrayList<>();
        this.groups = groups;

        // The root gets the empty path, so an executor on the bare command is found with length 0.
        addSubcommand(Path.empty, command.getUsage(), groups);
    }

    public static CommandManager manage(String command, Group... groups) {
        // The command must be declared in plugin.yml, since Bukkit returns null for an unknown
        // name and the constructor then fails.
        PluginCommand pluginCommand = Bukkit.getPluginCommand(command);
        CommandManager manager = new CommandManager(pluginCommand, groups);
        pluginCommand.setExecutor(manager);
        return manager;
    }

    /**
     * Unknown paths are ignored without notice, and paths match case-insensitively through Path.
     * valueCount counts only the values after the path, but onCommand compares it with the whole
     * argument array, so it is shifted by the path length: "kick.ban" with Range.one(1) is stored
     * as 3..3, which matches "/cmd kick ban steve".
     */
    public void setExecutor(SubcommandExecutor executor, String subcommand, Range valueCount, Sender sender) {
        // "" is the bare command, whose path has no node; new Path("") would hold one empty node.
        Path path = subcommand.isEmpty() ? Path.empty : new Path(subcommand);
        Subcommand sub = getSubcommand(path, path.getLength());
        if (sub == null) {
            return;
        }
        sub.executor = executor;
        sub.valueCount = valueCount.add(sub.path.getLength());
        sub.sender = sender;
    }

    /**
     * The shorter overloads default to the bare command (""), no values (Range.one(0)) and any
     * sender (null).
     */
    public void setExecutor(SubcommandExecutor executor, String subcommand, Range valueCount) {
        setExecutor(executor, subcommand, valueCount, null);
    }

    public void setExecutor(SubcommandExecutor executor, String subcommand, Sender sender) {
        setExecutor(executor, subcommand, Range.one(0), sender);
    }

    public void setExecutor(SubcommandExecutor executor, String subcommand) {
        setExecutor(executor, subcommand, Range.one(0), null);
    }

    public void setExecutor(SubcommandExecutor executor, Range valueCount, Sender sender) {
        setExecutor(executor, "", valueCount, sender);
    }

    public void setExecutor(SubcommandExecutor executor, Range valueCount) {
        setExecutor(executor, "", valueCount, null);
    }

    public void setExecutor(SubcommandExecutor executor, Sender sender) {
        setExecutor(executor, "", Range.one(0), sender);
    }

    public void setExecutor(SubcommandExecutor executor) {
        setExecutor(executor, "", Range.one(0), null);
    }

    /**
     * Always returns true, so Bukkit never prints the usage string itself; errors found here go
     * through the plugin's translator instead.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        Component message = Messages.NO_SUCH_COMMAND;
        // Only the copy used for matching is trimmed and lower-cased; executors still receive the
        // raw strings.
        Path path = new Path(args);
        // Only the longest known path that the arguments start with runs; the rest are its values.
        int depth = 0;
        // With nodes kick and kick.ban, "/cmd kick ban steve" stops at depth 2 because no
        // three-node path matches it, while "/cmd kick steve" stops at depth 1.
        while (depth < args.length && getSubcommand(path, depth + 1) != null) {
            depth++;
        }
        for (Subcommand subcommand : subcommands) {
            // A candidate has an executor and a path equal to the first depth arguments; several
            // match only if the usage declared the same path twice, and then each runs.
            if (subcommand.executor == null || subcommand.path.getLength() != depth || !path.isInNode(subcommand.path)) {
                continue;
            }
            // Finding a candidate suppresses NO_SUCH_COMMAND, and resetting here also drops a
            // sender error left by an earlier candidate.
            message = null;
            // A positive result means the argument count is above the maximum and a negative one
            // means it is below the minimum.
            int diff = subcommand.valueCount.compare(args.length);
            if (diff != 0) {
                if (diff > 0) {
                    Plugin.getPlugin().translator.broadcast(sender, Messages.TOO_MANY_VALUES);
                } else {
                    Plugin.getPlugin().translator.broadcast(sender, Messages.NOT_ENOUGH_VALUES);
                }
                continue;
            }

            if (subcommand.sender != null) {
                // A remote console also counts as a console.
                if (subcommand.sender == Sender.CONSOLE && !(sender instanceof ConsoleCommandSender) && !(sender instanceof RemoteConsoleCommandSender)) {
                    message = Messages.ONLY_CONSOLE;
                } else if (subcommand.sender == Sender.BLOCK && !(sender instanceof BlockCommandSender)) {
                    message = Messages.ONLY_BLOCK;
                } else if (subcommand.sender == Sender.ENTITY && !(sender instanceof Entity)) {
                    message = Messages.ONLY_ENTITY;
                } else if (subcommand.sender == Sender.PLAYER && !(sender instanceof Player)) {
                    message = Messages.ONLY_PLAYER;
                }
                // Skip subcommands restricted to another kind of sender
                if (message != null) {
                    continue;
                }
            }

            // The executor receives only the values after the path, e.g. ["steve"] for "/cmd kick
            // ban steve".
            subcommand.executor.execute(sender, Arrays.copyOfRange(args, subcommand.path.getLength(), args.length));
        }
        // Either no node matched, or the last candidate was refused because of its sender kind.
        if (message != null) {
            Plugin.getPlugin().translator.broadcast(sender, message);
        }
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> completions = new ArrayList<>();
        Path path = new Path(args);
        if (preTabCompleter != null) {
            preTabCompleter.onPreTabComplete(groups);
        }
        List<Subcommand> subs = new ArrayList<>();
        for (Subcommand subcommand : subcommands) {
            // Keeps nodes as deep as the argument list whose last name starts with the typed text,
            // e.g. ["k"] offers "kick" and ["kick","w"] offers "warn".
            if (subcommand.path.startsWith(path)) {
                subs.add(subcommand);
            }
        }
        if (subs.size() > 0) {
            for (Subcommand subcommand : subs) {
                completions.add(subcommand.path.getLast());
            }
            return completions;
        }
        // The node named by all arguments but the last owns the argument being typed: with
        // "[give<0>|...]", ["give","st"] finds give and its group 0.
        Subcommand subcommand = getSubcommand(path, args.length - 1);
        if (subcommand == null || subcommand.group == null) {
            return completions;
        }
        // A "!" in the marker swaps the group's mode: INCLUSIVE without "!" or EXCLUSIVE with it
        // lists the group's own players, and the other two cases list online players outside the
        // group.
        if (subcommand.except != (subcommand.group.mode == GroupMode.INCLUSIVE)) {
            for (int j = 0; j < subcommand.group.players.size(); j++) {
                addPlayer(completions, subcommand.group.players.get(j), path);
            }
        } else {
            for (Player player : Bukkit.getOnlinePlayers()) {
                if (!subcommand.group.players.contains(player)) {
                    addPlayer(completions, player, path);
                }
            }
        }
        return completions;
    }

    private static void addPlayer(List<String> completions, Player player, Path path) {
        // The display name is flattened to plain text and matched as a substring anywhere in it,
        // not as a prefix.
        String name = PlainTextComponentSerializer.plainText().serialize(player.displayName());
        // Path nodes are lower-cased, so compare against the lower-cased name
        if (name.toLowerCase().contains(path.getLast())) {
            completions.add(name);
        }
    }

    /**
     * Returns the first node that has exactly length nodes, all equal to the first length nodes of
     * path; path must hold at least that many, and a negative length matches nothing.
     */
    private Subcommand getSubcommand(Path path, int length) {
        for (Subcommand subcommand : subcommands) {
            if (subcommand.path.getLength() == length && subcommand.path.compare(path, length)) {
                return subcommand;
            }
        }
        return null;
    }

    /**
     * Adds the node for path, then the children listed in usage, recursing into each bracketed
     * child list. A name with a marker such as "give<0>" becomes the node give with group 0, and
     * "<!1>" also sets except; the number must be below groups.length.
     */
    private void addSubcommand(Path path, String usage, Group[] groups) {
        subcommands.add(new Subcommand(path));

        for (String[] entry : getSubcommands(usage)) {
            if (entry[1] != null) {
                addSubcommand(path.append(entry[0]), entry[1], groups);
                continue;
            }
            Matcher matcher = Pattern.compile("<(!)?(\\d++)>").matcher(entry[0]);
            if (matcher.find()) {
                Subcommand subcommand = new Subcommand(path.append(entry[0].replace(matcher.group(), "")));
                subcommand.group = groups[Integer.parseInt(matcher.group(2))];
                subcommand.except = matcher.group(1) != null;
                subcommands.add(subcommand);
                continue;
            }
            subcommands.add(new Subcommand(path.append(entry[0])));
        }
    }

    /**
     * Splits one bracketed level of a usage string into name and child-list pairs, skipping the
     * first character, which is taken to be the opening bracket. "[give<0>|kick[ban|warn]]" yields
     * {"give<0>", null} and {"kick", "[ban|warn]"}, where the child list keeps its brackets for
     * the recursive call. The last entry is only added when the bracket closing this level follows
     * it.
     */
    private static List<String[]> getSubcommands(String usage) {
        ArrayList<String[]> list = new ArrayList<>();
        StringBuilder subcommand = new StringBuilder();
        StringBuilder children = new StringBuilder();
        boolean hasChildren = false;
        int brackets = 0;

        for (int i = 1; i < usage.length(); i++) {
            char ch = usage.charAt(i);
            // From the first "[" onward, the rest of the entry, brackets included, is collected as
            // its child list.
            if (ch == '[') {
                hasChildren = true;
                brackets++;
            } else if (ch == ']') {
                brackets--;
            }
            // && binds tighter than ||: an entry ends at a "|" at depth zero, or when the bracket
            // closing this level drops the count below zero.
            if (ch == '|' && brackets == 0 || brackets < 0) {
                list.add(new String[]{subcommand.toString(), hasChildren ? children.toString() : null});
                hasChildren = false;
                subcommand = new StringBuilder();
                children = new StringBuilder();
                continue;
            }
            (hasChildren ? children : subcommand).append(ch);
        }

        return list;
    }

    /**
     * One tree node; fields other than path stay null or false until a marker or setExecutor fills
     * them, and valueCount is set together with executor, so it is non-null whenever executor is.
     */
    private static class Subcommand {
        Path path;
        Group group;
        boolean except;
        SubcommandExecutor executor;
        Range valueCount;
        Sender sender;

        Subcommand(Path path) {
            this.path = path;
        }
    }
}
