/*
 * Marks items with a presence-only byte flag in persistent data under a key namespaced to the
 * given plugin; only whether the key exists matters, and the stored 0 is never read.
 */
package fg.fpc;

import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

public class Tag {
    private final NamespacedKey key;

    public Tag(org.bukkit.plugin.Plugin plugin, String tag) {
        this.key = new NamespacedKey(plugin, tag);
    }

    public void set(ItemMeta meta) {
        meta.getPersistentDataContainer().set(key, PersistentDataType.BYTE, (byte) 0);
    }

    public void remove(ItemMeta meta) {
        meta.getPersistentDataContainer().remove(key);
    }

    public boolean has(ItemMeta meta) {
        return meta.getPersistentDataContainer().has(key, PersistentDataType.BYTE);
    }

    /**
     * editMeta writes the changed meta back to the stack, while the ItemMeta overloads change only
     * the meta they are given.
     */
    public void set(ItemStack item) {
        item.editMeta(this::set);
    }

    public void remove(ItemStack item) {
        item.editMeta(this::remove);
    }

    public boolean has(ItemStack item) {
        return has(item.getItemMeta());
    }
}
