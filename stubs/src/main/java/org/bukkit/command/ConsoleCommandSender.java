// Stand-in for the Paper server's ConsoleCommandSender (not the real server).
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
