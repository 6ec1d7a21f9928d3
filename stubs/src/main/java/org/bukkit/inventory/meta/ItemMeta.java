// Stand-in for the Paper server's ItemMeta (not the real server): only the item's data container.
package org.bukkit.inventory.meta;

import org.bukkit.persistence.PersistentDataContainer;

public class ItemMeta {
    private final PersistentDataContainer container;

    /**
     * A copy of the given meta, or an empty one for null.
     */
    public ItemMeta(ItemMeta meta) {
        container = new PersistentDataContainer(meta == null ? null : meta.container);
    }

    public PersistentDataContainer getPersistentDataContainer() {
        return container;
    }
}
