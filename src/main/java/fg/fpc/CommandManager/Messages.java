/*
 * Red error messages for the command manager, whose text is a lookup key rather than readable
 * words; the fields are not final, so other code can replace them.
 */
package fg.fpc.CommandManager;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

public class Messages {
    /**
     * Translator.translate swaps any dotted sequence of words for its value in the language file,
     * and leaves the key as it is when the file has no value for it.
     */
    public static Component NO_SUCH_COMMAND = Component.text("messages.no-such-command").color(NamedTextColor.RED);
    public static Component WRONG_VALUE = Component.text("messages.wrong-value").color(NamedTextColor.RED);
    public static Component TOO_MANY_VALUES = Component.text("messages.too-many-values").color(NamedTextColor.RED);
    public static Component NOT_ENOUGH_VALUES = Component.text("messages.not-enough-values").color(NamedTextColor.RED);
    public static Component PLAYER_NOT_FOUND = Component.text("messages.player-not-found").color(NamedTextColor.RED);
    public static Component ONLY_CONSOLE = Component.text("messages.only-console").color(NamedTextColor.RED);
    public static Component ONLY_BLOCK = Component.text("messages.only-block").color(NamedTextColor.RED);
    public static Component ONLY_ENTITY = Component.text("messages.only-entity").color(NamedTextColor.RED);
    public static Component ONLY_PLAYER = Component.text("messages.only-player").color(NamedTextColor.RED);
}
