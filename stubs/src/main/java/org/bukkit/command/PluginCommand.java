// Stand-in for the Paper server's PluginCommand (not the real server): a command that a plug-in
// declares in its plugin.yml, run through its executor.
package org.bukkit.command;

public class PluginCommand extends Command {
    private CommandExecutor executor;

    public PluginCommand(String usage) {
        super(usage);
    }

    public CommandExecutor getExecutor() {
        // Null until set; Bukkit starts it as the owning plug-in.
        return executor;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }
}
