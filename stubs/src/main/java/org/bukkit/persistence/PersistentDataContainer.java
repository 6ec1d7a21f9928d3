// Stand-in for the Paper server's PersistentDataContainer (not the real server): values kept by key,
// each with the kind of its type.
package org.bukkit.persistence;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.NamespacedKey;

public class PersistentDataContainer {
    private final Map<NamespacedKey, Object> values = new LinkedHashMap<>();

    /**
     * A copy of the given container, or an empty one for null.
     */
    public PersistentDataContainer(PersistentDataContainer container) {
        if (container != null) {
            values.putAll(container.values);
        }
    }

    public <P, C> void set(NamespacedKey key, PersistentDataType<P, C> type, C value) {
        // Type ignored, null kept; Paper rejects a null value.
        values.put(key, value);
    }

    public void remove(NamespacedKey key) {
        values.remove(key);
    }

    public <P, C> boolean has(NamespacedKey key, PersistentDataType<P, C> type) {
        return type.getComplexType().isInstance(values.get(key));
    }

    public Set<NamespacedKey> getKeys() {
        return values.keySet();
    }
}
