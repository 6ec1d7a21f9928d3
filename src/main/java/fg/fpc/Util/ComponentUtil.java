package fg.fpc.Util;

import java.util.function.BiFunction;
import java.util.regex.MatchResult;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.ComponentLike;
import net.kyori.adventure.text.TextComponent;
import net.kyori.adventure.text.TextReplacementConfig;
import net.kyori.adventure.text.format.NamedTextColor;

/**
 * Adventure utils
 *
 * <p>Includes:
 * <ul>
 *     <li>String formatting</li>
 *     <li>Color component creation</li>
 * </ul>
 */
public class ComponentUtil {

    /**
     * This is a component-compatible equivalent to java string's builtin format() function, using $ instead of %.
     *
     * @param component Component to format
     * @param format    Objects used, up to matching number of $
     * @return Formatted component
     */
    public static Component format(Component component, Object... format) {
        return component.replaceText(TextReplacementConfig.builder()
            .match("\\$")
            .replacement(new BiFunction<>() {
                // Counter lives in this one replacer instance, so each format() call starts from 0
                // and advances once per "$" in document order; "a $ b $" with ("x","y") yields "a
                // x b y".
                int index;

                @Override
                public ComponentLike apply(MatchResult match, TextComponent.Builder builder) {
                    return getReplacement(builder, format, index++);
                }
            }).build());
    }

    /**
     * This is a component-compatible equivalent to java string's partially implicit format() function.
     * Use $(n), where n is replacement object index, starting from 0, and $ acts as identifier.
     *
     * @param component Component to format
     * @param format    Objects used as replacements
     * @return Formatted component
     */
    public static Component formatOrder(Component component, Object... format) {
        // Indices are explicit, so one object may be reused or skipped: "$(1) $(0) $(1)" with
        // ("a","b") gives "b a b". A number too large for int makes parseInt throw.
        return component.replaceText(TextReplacementConfig.builder()
            .match("\\$\\((\\d++)\\)")
            .replacement((match, builder) ->
                getReplacement(builder, format, Integer.parseInt(match.group(1)))
            ).build());
    }

    /**
     * Shared by format and formatOrder. An index past the supplied objects returns the untouched
     * builder, so the match is left with the builder's default content rather than throwing; a
     * null object still throws on toString.
     */
    private static ComponentLike getReplacement(TextComponent.Builder builder, Object[] format, int index) {
        if (index >= format.length) return builder;
        Object obj = format[index];
        // Components are inserted as given, keeping their own style; anything else becomes plain
        // text through toString.
        if (obj instanceof ComponentLike) return (ComponentLike) obj;
        else return builder.content(obj.toString());
    }

    /**
     * String to component with color
     * &(color)text
     * <p>
     * Color       | Keyword
     * --
     * White       | w
     * Black       | bl
     * DarkBlue    | db
     * DarkGreen   | dg
     * DarkAqua    | da
     * DarkRed     | dr
     * DarkPurple  | dp
     * Gold        | gd
     * Gray        | gy
     * DarkGray    | dgr
     * Blue        | b
     * Green       | g
     * Aqua        | a
     * Red         | r
     * LightPurple | lp
     * Yellow      | y
     *
     * @param component Component to color
     * @return Colored component
     */
    public static Component color(Component component) {
        return component.replaceText(TextReplacementConfig.builder()
            .match("&\\((\\w++)\\)([^&]++)")
            .replacement((match, builder) -> {
                // Group 2 runs up to the next "&" or the end of the text, so "&(r)Hi &(g)yo"
                // becomes red "Hi " then green "yo".
                String text = match.group(2);
                NamedTextColor color;
                switch (match.group(1)) {
                    case "w" -> color = NamedTextColor.WHITE;
                    case "bl" -> color = NamedTextColor.BLACK;
                    case "db" -> color = NamedTextColor.DARK_BLUE;
                    case "dg" -> color = NamedTextColor.DARK_GREEN;
                    case "da" -> color = NamedTextColor.DARK_AQUA;
                    case "dr" -> color = NamedTextColor.DARK_RED;
                    case "dp" -> color = NamedTextColor.DARK_PURPLE;
                    case "gd" -> color = NamedTextColor.GOLD;
                    case "dgr" -> color = NamedTextColor.DARK_GRAY;
                    case "b" -> color = NamedTextColor.BLUE;
                    case "g" -> color = NamedTextColor.GREEN;
                    case "a" -> color = NamedTextColor.AQUA;
                    case "r" -> color = NamedTextColor.RED;
                    case "lp" -> color = NamedTextColor.LIGHT_PURPLE;
                    case "y" -> color = NamedTextColor.YELLOW;
                    // Unknown keywords, including "gy", fall back to gray.
                    default -> color = NamedTextColor.GRAY; // gray
                }
                return Component.text(text, color);
            }).build());
    }
}
