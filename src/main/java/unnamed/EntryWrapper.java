/*
 * Read-only view of a non-null map entry: key, value, equality, hash and text all come from the
 * wrapped entry. setValue always throws UnsupportedOperationException, so the entry cannot be
 * changed through this wrapper.
 */
package unnamed;

import java.util.Map;

public final class EntryWrapper implements Map.Entry {
    public final Map.Entry delegate;

    public EntryWrapper(Map.Entry entry) {
        if (entry == null) {
            throw new NullPointerException("Map Entry must not be null.");
        }
        this.delegate = entry;
    }

    /**
     * The wrapper equals itself at once; any other object is compared by the wrapped entry's own
     * equals, so the result depends on that entry's rules.
     */
    public final boolean matchesEntry(Object entry) {
        if (entry == this) {
            return true;
        }
        return delegate.equals(entry);
    }

    public final Object rawKey() {
        return delegate.getKey();
    }

    public final Object rawValue() {
        return delegate.getValue();
    }

    public final int rawHashCode() {
        return delegate.hashCode();
    }

    public final String rawToString() {
        return delegate.toString();
    }

    @Override
    public final boolean equals(Object o) {
        return matchesEntry(o);
    }

    @Override
    public final Object getKey() {
        return rawKey();
    }

    @Override
    public final Object getValue() {
        return rawValue();
    }

    @Override
    public final int hashCode() {
        return rawHashCode();
    }

    /**
     * Writes are refused rather than forwarded, so the underlying map is never changed through
     * this wrapper.
     */
    @Override
    public final Object setValue(Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final String toString() {
        return rawToString();
    }
}
