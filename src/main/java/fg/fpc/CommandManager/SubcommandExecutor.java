/*
 * Runs a subcommand with only the values after its path.
 */
package fg.fpc.CommandManager;

import org.bukkit.command.CommandSender;

public interface SubcommandExecutor {
    void execute(CommandSender sender, String[] args);
}
