/*
 * Live collection view over an ObjectMap's values: clear, contains and size all go straight to the
 * map, so changes on either side show in the other.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Iterator;

public final class ValueCollection extends AbstractCollection<Object> {
    public final ObjectMap map;

    public ValueCollection(ObjectMap objectMap) {
        this.map = objectMap;
    }

    public final void clear() {
        this.map.clear();
    }

    public final boolean contains(Object obj) {
        return this.map.containsValue(obj);
    }

    public final Iterator iterator() {
        ObjectMap objectMap = this.map;
        // An empty map returns the shared empty iterator instead of allocating one.
        if (objectMap.size == 0) {
            return EmptyIterators.EMPTY;
        }
        // iterator over the map's values
        return new MapIterator(objectMap, 2);
    }

    public final int size() {
        return this.map.size;
    }
}
