package fg.fpc.Util;

import org.bukkit.Bukkit;
import org.bukkit.World;

/**
 * World utils
 *
 * <p>Includes:
 * <ul>
 *     <li>All world PVP enable/disable</li>
 *     <li>Environment unload</li>
 * </ul>
 */
public class WorldUtil {

    public static void setPVP(boolean pvp) {
        for (World world : Bukkit.getWorlds()) world.setPVP(pvp);
    }

    public static void disableEnvironment(World.Environment environment) {
        // Saves each matching world before unloading; a world that refuses to unload stays loaded
        // with no error here.
        for (World world : Bukkit.getWorlds()) if (world.getEnvironment() == environment) Bukkit.unloadWorld(world, true);
    }
}
