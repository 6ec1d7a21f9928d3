// Stand-in for the Paper server's BlockCommandSender (not the real server).
package org.bukkit.command;

public interface BlockCommandSender extends CommandSender {
}
