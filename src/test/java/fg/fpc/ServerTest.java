package fg.fpc;

import host.Server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the stand-in server with this plug-in and Dependent, a small plug-in that builds on it.
 */
public abstract class ServerTest {
    /**
     * Runs before each test, and start clears players, worlds and commands, so no test sees
     * another's state.
     */
    @BeforeEach
    void start() throws IOException {
        // Both are enabled in their depend order.
        Server.start("classes", "test-classes/dependent");
    }

    /**
     * Runs console lines and returns what the console printed.
     */
    protected static String run(String... lines) {
        return capture(() -> {
            for (String line : lines) {
                Server.run(line);
            }
        });
    }

    /**
     * Returns what the console printed while the action ran.
     */
    protected static String capture(Runnable action) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // Autoflush, so every line is in out before it is read.
        System.setOut(new PrintStream(out, true));
        try {
            action.run();
        } finally {
            // Restored even when the action throws, so later output reaches the real console.
            System.setOut(console);
        }
        return out.toString();
    }

    public static class Dependent extends JavaPlugin implements Callable {
        @Override
        public void onCall() {
            Bukkit.broadcast(Component.text("Dependent was called"));
        }
    }
}
