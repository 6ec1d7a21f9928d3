package fg.fpc.example;

import fg.fpc.Callable;
import fg.fpc.CommandManager.CommandManager;
import fg.fpc.CommandManager.Group;
import fg.fpc.CommandManager.Messages;
import fg.fpc.CommandManager.Range;
import fg.fpc.CommandManager.Sender;
import fg.fpc.Tag;
import fg.fpc.Translator;
import fg.fpc.Util.ComponentUtil;
import fg.fpc.Util.PlayerUtil;
import fg.fpc.Util.WorldUtil;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * An example plug-in that builds on FPC: each subcommand of /ex is one call into its API.
 */
public class Example extends JavaPlugin implements Callable {
    /**
     * Set once in onEnable; every executor, message and onCall goes through it.
     */
    private Translator translator;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        translator = new Translator(this, Component.text("[Example]", NamedTextColor.GOLD));
        Tag tag = new Tag(this, "marked");
        CommandManager manager = CommandManager.manage("ex", new Group());
        // Group 0 holds the players who are hurt: heal<0> completes them, tell<!0> the others.
        manager.preTabCompleter = groups -> {
            // Cleared before each refill, so a player healed since the last completion drops out
            // of group 0.
            groups[0].players.clear();
            for (Player player : Bukkit.getOnlinePlayers()) {
                if (player.getHealth() < player.getMaxHealth()) {
                    groups[0].players.add(player);
                }
            }
        };

        // No path: this runs for a bare /ex.
        manager.setExecutor((sender, args) -> translator.broadcast(sender, message("example.help")));
        // Range.one(1) passes exactly one value, so args[0], the player name, is always there;
        // fewer or more values get a message instead of a run.
        manager.setExecutor((sender, args) -> onPlayer(sender, args[0], PlayerUtil::heal, "example.healed"), "heal", Range.one(1));
        manager.setExecutor((sender, args) -> onPlayer(sender, args[0], PlayerUtil::feed, "example.fed"), "feed", Range.one(1));
        manager.setExecutor((sender, args) -> onPlayer(sender, args[0], PlayerUtil::clear, "example.cleared"), "clear", Range.one(1));
        // reset <player> [heal] [feed] [clear]: all three when none is named.
        manager.setExecutor((sender, args) -> {
            // A name alone resets everything; otherwise each listed part is reset, in any order,
            // and unknown words or repeats change nothing. Range(1, 4) allows the name plus up to
            // three words.
            List<String> parts = Arrays.asList(args);
            onPlayer(sender, args[0], args.length == 1 ? PlayerUtil::reset
                : player -> PlayerUtil.reset(player, parts.contains("heal"), parts.contains("feed"), parts.contains("clear")), "example.reset");
        }, "reset", new Range(1, 4));
        // Range.min(2) asks for the name and at least one word; words 1 onward are joined with
        // single spaces into the text the named player receives.
        manager.setExecutor((sender, args) -> onPlayer(sender, args[0], player -> translator.broadcast(player, message("example.tell"),
            sender.getName(), String.join(" ", Arrays.copyOfRange(args, 1, args.length))), "example.told"), "tell", Range.min(2));

        manager.setExecutor((sender, args) -> {
            WorldUtil.setPVP(true);
            translator.broadcast(sender, message("example.pvp"), "on");
        }, "pvp.on");
        manager.setExecutor((sender, args) -> {
            WorldUtil.setPVP(false);
            translator.broadcast(sender, message("example.pvp"), "off");
        }, "pvp.off");
        manager.setExecutor((sender, args) -> {
            // Only normal, nether or the_end, in any case, pass valueOf; any other name makes it
            // throw before the message is sent.
            WorldUtil.disableEnvironment(World.Environment.valueOf(args[0].toUpperCase()));
            translator.broadcast(sender, message("example.unloaded"), args[0]);
        }, "unload", Range.one(1), Sender.CONSOLE);

        // Sender.PLAYER admits only players, which the Player casts in onItems and tag.has rely
        // on.
        manager.setExecutor((sender, args) -> onItems(sender, tag::set, "example.tagged"), "tag.set", Sender.PLAYER);
        manager.setExecutor((sender, args) -> onItems(sender, tag::remove, "example.untagged"), "tag.remove", Sender.PLAYER);
        manager.setExecutor((sender, args) -> {
            ItemStack[] items = ((Player) sender).getInventory().getContents();
            long tagged = Arrays.stream(items).filter(tag::has).count();
            // Reports the tagged entries out of all entries that getContents gives.
            translator.broadcast(sender, message("example.has"), tagged, items.length);
        }, "tag.has", Sender.PLAYER);

        // order <text with $(n)> <values...> and color <text with &(x)> show the text tools on typed text.
        manager.setExecutor((sender, args) -> translator.broadcast(sender,
            ComponentUtil.formatOrder(Component.text(args[0]), (Object[]) Arrays.copyOfRange(args, 1, args.length))), "order", Range.min(1));
        manager.setExecutor((sender, args) -> translator.broadcast(sender, ComponentUtil.color(Component.text(args[0]))), "color", Range.one(1));
        // args[0] names the plug-in whose onCall runs.
        manager.setExecutor((sender, args) -> Callable.call(args[0]), "call", Range.one(1));
        // No receiver, so every player and the console get it, not only the sender.
        manager.setExecutor((sender, args) -> translator.broadcast(message("example.say"), sender.getName(), String.join(" ", args)), "say", Range.min(1));
    }

    @Override
    public void onCall() {
        // Runs when another plug-in calls this one by name through Callable.call.
        translator.broadcast(message("example.called"));
    }

    /**
     * The translated message of a key, its &(x) colours applied; its $ are filled when it is sent.
     */
    private Component message(String key) {
        return ComponentUtil.color(translator.translate(Component.text(key)));
    }

    /**
     * Runs the action on the online player of that name and tells the sender, or tells the sender
     * that there is no such player.
     */
    private void onPlayer(CommandSender sender, String name, Consumer<Player> action, String done) {
        // The whole name is needed, in any case; a partial name is not found.
        Player player = Bukkit.getPlayerExact(name);
        if (player == null) {
            translator.broadcast(sender, Messages.PLAYER_NOT_FOUND, name);
            return;
        }
        action.accept(player);
        // Shows the name as stored, which may differ in case from what was typed.
        translator.broadcast(sender, message(done), player.getName());
    }

    /**
     * Runs the action on each item of the player who sent the command and tells how many there were.
     */
    private void onItems(CommandSender sender, Consumer<ItemStack> action, String done) {
        ItemStack[] items = ((Player) sender).getInventory().getContents();
        for (ItemStack item : items) {
            action.accept(item);
        }
        translator.broadcast(sender, message(done), items.length);
    }
}
