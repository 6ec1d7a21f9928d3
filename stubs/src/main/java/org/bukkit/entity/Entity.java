// Stand-in for the Paper server's Entity (not the real server).
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Entity extends CommandSender {
}
