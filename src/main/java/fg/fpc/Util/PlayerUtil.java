package fg.fpc.Util;

import org.bukkit.entity.Player;

/**
 * Player utils
 *
 * <p>Includes:
 * <ul>
 *     <li>Mass Health/Food reset</li>
 *     <li>Inventory clear</li>
 * </ul>
 */
public class PlayerUtil {

    public static void heal(Player player) {
        // Restores health to the max health attribute; the health scale only changes how it is shown.
        player.setHealth(player.getMaxHealth());
    }

    public static void feed(Player player) {
        // 20 is the full food bar; saturation is set to the same value.
        player.setFoodLevel(20);
        player.setSaturation(20);
    }

    public static void clear(Player player) {
        player.getInventory().clear();
    }

    /**
     * Full reset in fixed order: health, food, then inventory.
     */
    public static void reset(Player player) {
        heal(player);
        feed(player);
        clear(player);
    }

    public static void reset(Player player, boolean heal, boolean feed, boolean clear) {
        if (heal) heal(player);
        if (feed) feed(player);
        if (clear) clear(player);
    }
}
