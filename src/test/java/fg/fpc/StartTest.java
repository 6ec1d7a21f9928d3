/*
 * Checks that starting FPC alone writes config.yml and languages/en.yml under plugins/FPC, and
 * that a second start keeps an edited language file and reads its text.
 */
package fg.fpc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fg.fpc.CommandManager.Messages;

import host.Server;

import java.io.File;
import java.nio.file.Files;

import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void startWritesItsFilesAndKeepsAnEditedLanguageFile() throws Exception {
        File config = new File("plugins/FPC/config.yml");
        File language = new File("plugins/FPC/languages/en.yml");
        // Deleting both files first forces the first start to write them.
        config.delete();
        language.delete();
        try {
            Server.start("classes");
            assertTrue(config.isFile() && language.isFile());

            Files.writeString(language.toPath(), "messages:\n  no-such-command: Edited text\n");
            Server.start("classes");
            assertEquals("Edited text", PlainTextComponentSerializer.plainText().serialize(Plugin.getPlugin().translator.translate(Messages.NO_SUCH_COMMAND)));
        } finally {
            // Removing the edited file keeps its text out of later runs.
            language.delete();
        }
    }
}
