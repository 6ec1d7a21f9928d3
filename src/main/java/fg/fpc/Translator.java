/*
 * Loads the language file named by the config's "language" entry, copying the bundled resource
 * into the data folder when it is missing, and rewrites dotted keys in message components into
 * that language's text. translate resolves keys here, then through the main plugin's translator,
 * then applies format arguments. addPrefix adds an optional prefix to every line, and broadcast
 * sends the result to everyone through Bukkit.broadcast or to one audience.
 */
package fg.fpc;

import fg.fpc.Util.ComponentUtil;

import java.io.File;
import java.util.regex.Pattern;

import net.kyori.adventure.audience.Audience;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.TextReplacementConfig;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Translator {
    private final TextReplacementConfig translate;
    private TextReplacementConfig prefixer;
    private Component prefix;

    public Translator(JavaPlugin plugin) {
        String path = "languages/"+plugin.getConfig().getString("language") +".yml";
        File file = new File(plugin.getDataFolder(), path);
        if (!file.exists()) {
            plugin.saveResource(path, false);
        }
        YamlConfiguration language = YamlConfiguration.loadConfiguration(file);

        // Matches two or more word-or-hyphen segments joined by dots, such as
        // messages.no-such-command; a key missing from the file leaves the text unchanged, so the
        // main translator can still resolve it.
        translate = TextReplacementConfig.builder().match(Pattern.compile("(?:[\\w-]++\\.)++[\\w-]++")).replacement((match, builder) -> {
            String translation = language.getString(match.group());
            if (translation == null) {
                return builder;
            }
            return builder.content(translation);
        }).build();
    }

    public Translator(JavaPlugin plugin, Component prefix) {
        this(plugin);
        setPrefix(prefix);
    }

    public void setPrefix(Component prefix) {
        // null turns prefixing off.
        if (prefix == null) {
            prefixer = null;
            this.prefix = null;
            return;
        }
        this.prefix = prefix.append(Component.space());
        // Each newline becomes a newline followed by the prefix, so every line of a multi-line
        // message starts with it; the prefix already ends in a space.
        prefixer = TextReplacementConfig.builder().match("\\n").replacement((match, builder) -> Component.newline().append(this.prefix)).build();
    }

    public Component translate(Component message, Object... format) {
        message = message.replaceText(translate);
        // A secondary translator hands leftover keys to the main one, and the main one skips this
        // step, which ends the recursion; the plugin must already be enabled.
        if (Plugin.getPlugin().translator != this) {
            message = Plugin.getPlugin().translator.translate(message);
        }
        return ComponentUtil.format(message, format);
    }

    public Component addPrefix(Component message, Object... format) {
        message = translate(message, format);
        // The first line gets the prefix here, and later lines get it through prefixer.
        if (prefix != null) {
            message = prefix.append(message.replaceText(prefixer));
        }
        return message;
    }

    public void broadcast(Component message, Object... format) {
        Bukkit.broadcast(addPrefix(message, format));
    }

    public void broadcast(Audience audience, Component message, Object... format) {
        audience.sendMessage(addPrefix(message, format));
    }
}
