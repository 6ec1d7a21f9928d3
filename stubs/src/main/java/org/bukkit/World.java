// Stand-in for the Paper server's World (not the real server): a loaded world's name, environment and
// PvP setting.
package org.bukkit;

public class World {
    private final String name;
    private final Environment environment;
    private boolean pvp = true;

    public World(String name, Environment environment) {
        this.name = name;
        this.environment = environment;
    }

    public String getName() {
        return name;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public boolean getPVP() {
        return pvp;
    }

    public void setPVP(boolean pvp) {
        this.pvp = pvp;
    }

    public enum Environment {
        NORMAL,
        NETHER,
        THE_END
    }
}
