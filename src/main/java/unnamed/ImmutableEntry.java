/*
 * Holds a fixed key and value; setValue always throws, so an entry's value stays as it was built.
 * Both equals and hashCode call methods on key and value directly, so both must be non-null.
 */
package unnamed;

import java.util.Map;

/* Map entry whose value cannot be changed. */
public final class ImmutableEntry implements Map.Entry {
    public final Object key;
    public final Object value;
    /**
     * The constructor leaves prev and next null, and this class never assigns them.
     */
    public ImmutableEntry prev;
    public ImmutableEntry next;

    public ImmutableEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Only another ImmutableEntry can compare equal; any other Map.Entry with the same key and
        // value gives false.
        if (obj instanceof ImmutableEntry) {
            ImmutableEntry entry = (ImmutableEntry) obj;
            return this.key.equals(entry.key) && this.value.equals(entry.value);
        }
        return false;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode() ^ this.value.hashCode();
    }

    @Override
    public final Object setValue(Object value) {
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public final String toString() {
        return this.key + "=" + this.value;
    }
}
