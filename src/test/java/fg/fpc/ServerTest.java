package fg.fpc;

import host.Server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the stand-in server with this plug-in and Dependent, a small plug-in that builds on it.
 */
public abstract class ServerTest {
    @BeforeEach
    void start() throws IOException {
        Server.start("classes", "test-classes/dependent");
    }

    /**
     * Runs console lines and returns what the console printed.
     */
    protected static String run(String... lines) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            for (String line : lines) {
                Server.run(line);
            }
        } finally {
            System.setOut(console);
        }
        return out.toString();
    }

    public static class Dependent extends JavaPlugin {
    }
}
