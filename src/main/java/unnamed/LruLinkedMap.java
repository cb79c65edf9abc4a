/*
 * LinkedHashMap kept in recency order: a successful get re-inserts the entry at the tail, and an
 * insert evicts the head once the size exceeds limits.value.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruLinkedMap extends LinkedHashMap {

    public final ChangeEvent limits;

    @Override
    public boolean removeEldestEntry(Map.Entry entry) {
        return super.size() > limits.value;
    }

    @Override
    public Object get(Object key) {
        Object value = super.get(key);
        if (value != null) {
            // re-insert so the entry becomes the most recently used
            remove(key);
            put(key, value);
        }
        return value;
    }

    @Override
    public Object put(Object key, Object value) {
        get(key);
        return super.put(key, value);
    }

    public LruLinkedMap(ChangeEvent limits) {
        super();
        this.limits = limits;
    }

}
