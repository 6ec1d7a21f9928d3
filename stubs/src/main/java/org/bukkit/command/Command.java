// Stand-in for the Paper server's Command (not the real server): a command with its usage text.
package org.bukkit.command;

public class Command {
    private final String usage;

    /**
     * Takes the usage here; Bukkit's constructor takes the name.
     */
    protected Command(String usage) {
        this.usage = usage;
    }

    public String getUsage() {
        return usage;
    }
}
