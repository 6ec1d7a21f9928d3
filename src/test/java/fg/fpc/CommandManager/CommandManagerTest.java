package fg.fpc.CommandManager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fg.fpc.ServerTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class CommandManagerTest extends ServerTest {
    private final List<String> ran = new ArrayList<>();

    private SubcommandExecutor record(String name) {
        return (sender, args) -> ran.add(name + " " + sender.getName() + " " + List.of(args));
    }

    @Test
    void bareCommandRunsItsExecutorWithItsValueCount() {
        CommandManager.manage("t", new Group()).setExecutor(record("bare"), Range.one(1));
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
        String out = run("Alex t a", "console t a", "console t a b", "Alex t a b", "Alex t d", "block t d", "console t e", "Alex t e");
        assertEquals(List.of("a console []", "b Alex []", "d block []", "e Alex []"), ran);
        assertTrue(out.contains("Alex <- <red>Only the console can use this."));
        assertTrue(out.contains("console <- <red>Only a player can use this."));
        assertTrue(out.contains("Alex <- <red>Only a command block can use this."));
        assertTrue(out.contains("console <- <red>Only an entity can use this."));
    }
}
