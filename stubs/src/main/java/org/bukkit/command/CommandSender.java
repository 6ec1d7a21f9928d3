// Stand-in for the Paper server's CommandSender (not the real server): every message it receives
// is printed on the console with its name, its colours shown as MiniMessage tags.
package org.bukkit.command;

import net.kyori.adventure.audience.Audience;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;

public interface CommandSender extends Audience {
    String getName();

    @Override
    default void sendMessage(Component message) {
        System.out.println(getName() + " <- " + MiniMessage.miniMessage().serialize(message));
    }
}
