// Stand-in for the Paper server's RemoteConsoleCommandSender (not the real server).
package org.bukkit.command;

public interface RemoteConsoleCommandSender extends CommandSender {
}
