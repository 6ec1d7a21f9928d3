/*
 * Tests CommandManager's routing through console lines sent to the server that ServerTest starts.
 * Most tests register executors built by record, run lines, and then check two things: the list
 * ran, which shows which executors fired, and the console text, which shows the refusal messages.
 * The last two tests call Path and Range directly.
 */
package fg.fpc.CommandManager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fg.fpc.Path;
import fg.fpc.ServerTest;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

/**
 * ServerTest restarts the server before every test, which clears the registered commands, the
 * players and the worlds left by the previous test.
 */
class CommandManagerTest extends ServerTest {
    /**
     * JUnit makes a new test instance for each test method by default, so this list starts empty
     * in every test.
     */
    private final List<String> ran = new ArrayList<>();

    /**
     * Each executor run adds its name, the sender's name and the values, so "bare console [x]"
     * means the bare executor ran for the console with the single value x.
     */
    private SubcommandExecutor record(String name) {
        return (sender, args) -> ran.add(name + " " + sender.getName() + " " + List.of(args));
    }

    @Test
    void bareCommandRunsItsExecutorWithItsValueCount() {
        CommandManager.manage("t", new Group()).setExecutor(record("bare"), Range.one(1));
        // "t x" gives one value, which fits Range.one(1), so the executor runs; bare "t" gives
        // zero values and only prints the refusal.
        String out = run("console t x", "console t");
        assertEquals(List.of("bare console [x]"), ran);
        assertTrue(out.contains("console <- <red>Not enough values."));
    }

    @Test
    void typedPathReachesOnlyItsExecutorWithTheValuesAfterIt() {
        CommandManager manager = CommandManager.manage("t", new Group());
        manager.setExecutor(record("bare"));
        manager.setExecutor(record("b"), "a.b", Range.one(1));
        manager.setExecutor(record("e"), "e", new Range(1, 2));
        // "A B" matches the path a.b regardless of case and leaves [x] as the values. "e" with 0
        // values is below 1..2, and "e 1 2 3" is above it. "a zz" names no executor. Every line
        // names a path, so the bare executor never runs.
        String out = run("console t A B x", "console t e", "console t e 1 2 3", "console t a zz");
        assertEquals(List.of("b console [x]"), ran);
        assertEquals("console <- <red>Not enough values.\nconsole <- <red>Too many values.\n"
            + "console <- <red>No such command.\n", out);
    }

    @Test
    void eachSenderKindGetsItsOwnRestrictionText() {
        CommandManager manager = CommandManager.manage("t", new Group());
        manager.setExecutor(record("a"), "a", Sender.CONSOLE);
        manager.setExecutor(record("b"), "a.b", Sender.PLAYER);
        manager.setExecutor(record("d"), "d", Sender.BLOCK);
        manager.setExecutor(record("e"), "e", Sender.ENTITY);
        // Pairs of lines first try the wrong sender kind and then the right one; "Alex t e" passes
        // because Player implements Entity.
        String out = run("Alex t a", "console t a", "console t a b", "Alex t a b", "Alex t d", "block t d", "console t e", "Alex t e");
        assertEquals(List.of("a console []", "b Alex []", "d block []", "e Alex []"), ran);
        assertTrue(out.contains("Alex <- <red>Only the console can use this."));
        assertTrue(out.contains("console <- <red>Only a player can use this."));
        assertTrue(out.contains("Alex <- <red>Only a command block can use this."));
        assertTrue(out.contains("console <- <red>Only an entity can use this."));
    }

    @Test
    void tabCompletesNamesAtTheTypedDepthThenTheGroupsPlayers() {
        Group group = new Group();
        // Group 0 is filled with Alex alone just before each completion.
        CommandManager.manage("t", group).preTabCompleter = groups -> groups[0].players = List.of(Bukkit.getPlayerExact("Alex"));
        // Damage of 0 only makes both players join at full health.
        run("damage Alex 0", "damage Bea 0");
        // The trailing space leaves an empty argument being typed. The first two lines complete
        // child names; the last two complete players inside group 0 (Alex) or outside it (Bea).
        String out = run("tab console t ", "tab console t a ", "tab console t a c ", "tab console t d ");
        // EXCLUSIVE turns the completion after a.c into the players outside group 0, which is Bea
        // here.
        group.mode = GroupMode.EXCLUSIVE;
        out += run("tab console t a c ");
        assertEquals("completions: [a, d, e]\ncompletions: [b, c]\ncompletions: [Alex]\ncompletions: [Bea]\n"
            + "completions: [Bea]\n", out);
    }

    @Test
    void pathsMatchByNodesIgnoringCaseAndSpaces() {
        // The case and the spaces around the dots are dropped, leaving the nodes production, items
        // and plate.
        Path path = new Path("Production. Items .plate");
        assertTrue(path.equals(new Path(new String[]{"production", "items", "plate"})));
        // isInNode holds when the argument's nodes are whole leading nodes of the path; the
        // reverse fails because the shorter path lacks items and plate.
        assertTrue(path.isInNode(new Path("production.items")));
        assertFalse(new Path("production").isInNode(path));
        // startsWith accepts a partly typed last node (pl of plate), but every earlier node must
        // match whole, and "pl" is not "items".
        assertTrue(path.startsWith(new Path("production.items.pl")));
        assertFalse(path.startsWith(new Path("production.pl")));
    }

    @Test
    void rangesTellHowFarACountIsOff() {
        // compare gives how far the count lies outside the range: 0 is 1 below min 1, giving -1; 4
        // is 2 above max 2, giving 2; counts inside give 0.
        assertEquals(List.of(-1, 0, 0, 2), Stream.of(0, 1, 2, 4).map(new Range(1, 2)::compare).toList());
        // add raises min from 1 to 3 while an unlimited max stays Integer.MAX_VALUE rather than
        // wrapping.
        Range unlimited = Range.min(1).add(2);
        assertEquals(3, unlimited.min);
        assertEquals(Integer.MAX_VALUE, unlimited.max);
    }
}
