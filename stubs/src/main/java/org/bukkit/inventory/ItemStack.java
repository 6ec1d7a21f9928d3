// Stand-in for the Paper server's ItemStack (not the real server): an item's type and meta, whose
// getter hands out a copy as the server does.
package org.bukkit.inventory;

import java.util.function.Consumer;

import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final String type;
    private ItemMeta meta = new ItemMeta(null);

    public ItemStack(String type) {
        this.type = type;
    }

    public ItemMeta getItemMeta() {
        return new ItemMeta(meta);
    }

    public boolean editMeta(Consumer<? super ItemMeta> consumer) {
        ItemMeta meta = getItemMeta();
        consumer.accept(meta);
        this.meta = meta;
        // Always true here; Paper returns false for items without meta.
        return true;
    }

    @Override
    public String toString() {
        return type + meta.getPersistentDataContainer().getKeys();
    }
}
