// Stand-in for the Paper server's PlayerInventory (not the real server): the items a player holds.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlayerInventory {
    private final List<ItemStack> items = new ArrayList<>();

    public ItemStack[] getContents() {
        // Paper includes empty slots as null.
        return items.toArray(new ItemStack[0]);
    }

    public void addItem(ItemStack... items) {
        this.items.addAll(Arrays.asList(items));
    }

    public void clear() {
        items.clear();
    }
}
