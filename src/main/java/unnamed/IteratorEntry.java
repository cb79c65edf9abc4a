package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.ConcurrentModificationException;
import java.util.Map;

/**
 * Entry for the iterator's current element. Key and value are copied at construction; setValue
 * writes through to the state map.
 */
public final class IteratorEntry implements Map.Entry, MutableEntryMarker {
    public final StateMapEntryIterator map;
    public final Object key;
    public Object value;

    public IteratorEntry(StateMapEntryIterator map) {
        this.map = map;
        Map.Entry current = map.current;
        // The iterator must be positioned on an element, or construction fails.
        Intrinsics.checkNotNull(current);
        key = current.getKey();
        Map.Entry currentAgain = map.current;
        Intrinsics.checkNotNull(currentAgain);
        value = currentAgain.getValue();
    }

    /**
     * 
     * @return key of current item
     */
    @Override
    public final Object getKey() {
        return key;
    }

    /**
     * 
     * @return value of current item
     */
    @Override
    public final Object getValue() {
        return value;
    }

    /**
     * Writes the given value into the backing map.
     * 
     * @param newValue the new value
     * @return the old value corresponding to entry's key
     */
    @Override
    public final Object setValue(Object newValue) {
        StateMapIterator parentMap = map;
        // Writing is refused once the state map has changed since the iterator read its
        // modification count.
        if (parentMap.stateMap.readable().modification != parentMap.modification)
            throw new ConcurrentModificationException();
        Object oldValue = value;
        parentMap.stateMap.put(key, newValue);
        // The cached value is updated only after the put has returned.
        value = newValue;
        return oldValue;
    }
}
