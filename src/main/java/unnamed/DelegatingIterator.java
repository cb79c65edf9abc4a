/*
 * Abstract Iterator that keeps a non-null wrapped iterator and answers hasNext from it; subclasses
 * supply next, and passing null fails at construction.
 */
package unnamed;

import java.util.Iterator;

public abstract class DelegatingIterator implements Iterator {
    public final Iterator iterator;

    public DelegatingIterator(Iterator iterator) {
        if (iterator == null) {
            throw new NullPointerException("Iterator must not be null");
        }

        this.iterator = iterator;
    }

    public final boolean delegateHasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final boolean hasNext() {
        return delegateHasNext();
    }
}
