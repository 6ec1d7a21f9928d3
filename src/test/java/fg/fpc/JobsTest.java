/*
 * Exercises the library's tools as a dependent plug-in uses them, on the server ServerTest starts
 * with Dependent loaded. Output is checked either as serialized MiniMessage text or as the lines
 * the console prints, where each recipient appears as "name <- message".
 */
package fg.fpc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fg.fpc.CommandManager.Messages;
import fg.fpc.Util.ComponentUtil;
import fg.fpc.Util.PlayerUtil;
import fg.fpc.Util.WorldUtil;

import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;

class JobsTest extends ServerTest {
    /**
     * Dependent is registered under the name in its plugin.yml when ServerTest starts the server;
     * the cast is needed because getPlugin returns Plugin.
     */
    private static JavaPlugin dependent() {
        return (JavaPlugin) Bukkit.getPluginManager().getPlugin("Dependent");
    }

    @Test
    void translatorResolvesBothPlugInsKeysWithThePrefixOnEveryLine() {
        Translator translator = new Translator(dependent(), Component.text("[T]"));
        // Damage of 0 only makes Alex join, so the broadcast has a player to reach.
        run("damage Alex 0");
        String out = capture(() -> {
            translator.broadcast(Component.text("dependent.greeting"), "Alex");
            translator.broadcast(Bukkit.getPlayerExact("Alex"), Messages.PLAYER_NOT_FOUND, "Zed");
        });
        // A broadcast without a sender goes to each player and then to the console. The prefix is
        // repeated on the message's second line. PLAYER_NOT_FOUND comes from FPC's own keys,
        // although the translator belongs to Dependent.
        assertEquals("Alex <- [T] Hello, Alex\n[T] welcome.\nconsole <- [T] Hello, Alex\n[T] welcome.\n"
            + "Alex <- [T] <red>No player named Zed.\n", out);
    }

    @Test
    void textToolsFillPlaceholdersAndColours() {
        MiniMessage text = MiniMessage.miniMessage();
        // Each $ takes the next value in order, while $(n) picks value n, so $(1) twice gives b
        // twice.
        assertEquals("a x b y", text.serialize(ComponentUtil.format(Component.text("a $ b $"), "x", "y")));
        assertEquals("b a b", text.serialize(ComponentUtil.formatOrder(Component.text("$(1) $(0) $(1)"), "a", "b")));
        assertEquals("<red>Hi </red><green>yo", text.serialize(ComponentUtil.color(Component.text("&(r)Hi &(g)yo"))));
    }

    @Test
    void tagsAreSetCheckedAndRemovedPerPlugIn() {
        Tag tag = new Tag(dependent(), "marked");
        ItemStack item = new ItemStack("stone");
        tag.set(item);
        assertTrue(tag.has(item));
        // A tag of the same name under the FPC plug-in does not see the mark, because keys are
        // scoped by plug-in name.
        assertFalse(new Tag(Plugin.getPlugin(), "marked").has(item));
        tag.remove(item);
        assertFalse(tag.has(item));
    }

    @Test
    void playerResetsRestoreTheChosenPartsOrAll() {
        // Alex joins with 20 health, drops to 15 and holds one stone.
        run("damage Alex 5", "give Alex stone");
        Player alex = Bukkit.getPlayerExact("Alex");
        alex.setFoodLevel(3);
        // Raising the maximum leaves health at 15, so the heal-only reset must lift it to 30 while
        // food and the stone stay untouched.
        alex.setMaxHealth(30);
        PlayerUtil.reset(alex, true, false, false);
        assertEquals(30, alex.getHealth());
        assertEquals(3, alex.getFoodLevel());
        assertEquals(1, alex.getInventory().getContents().length);
        // The full reset also brings food and saturation to 20 and empties the inventory.
        PlayerUtil.reset(alex);
        assertEquals(20, alex.getFoodLevel());
        assertEquals(20, alex.getSaturation());
        assertEquals(0, alex.getInventory().getContents().length);
    }

    @Test
    void worldsGetPvpAndUnloadByEnvironment() {
        WorldUtil.setPVP(false);
        assertTrue(Bukkit.getWorlds().stream().noneMatch(World::getPVP));
        // Only the nether world goes, and the other worlds keep their order.
        WorldUtil.disableEnvironment(World.Environment.NETHER);
        assertEquals(List.of(World.Environment.NORMAL, World.Environment.THE_END),
            Bukkit.getWorlds().stream().map(World::getEnvironment).toList());
    }

    @Test
    void callingAPlugInByNameRunsItsOnCall() {
        // The server was restarted without players, so only the console receives Dependent's
        // broadcast.
        assertEquals("console <- Dependent was called\n", capture(() -> Callable.call("Dependent")));
    }
}
