/*
 * Iterates a single-element collection, yielding its element exactly once. The constructor
 * captures the collection's modification count, and both next and remove compare it with the
 * current count, throwing ConcurrentModificationException on a mismatch. remove clears the whole
 * collection rather than dropping one entry.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ModCountIterator implements Iterator {
    /**
     * Becomes true on the first call to next; hasNext is its negation.
     */
    public boolean consumed;
    public final SingleElementCollection collection;
    public final int expectedModCount;

    public ModCountIterator(SingleElementCollection collection) {
        this.collection = collection;
        this.expectedModCount = SingleElementCollection.getModCount(collection);
    }

    public final void checkForComodification() {
        SingleElementCollection collection = this.collection;
        int actualModCount = SingleElementCollection.readModCount(collection);
        if (actualModCount != this.expectedModCount) {
            throw new ConcurrentModificationException("ModCount: " + SingleElementCollection.currentModCount(collection) + "; expected: " + this.expectedModCount);
        }
    }

    public final Object nextElement() {
        if (this.consumed) {
            throw new NoSuchElementException();
        } else {
            // consumed is set before the check, so after a mismatch throws, hasNext already
            // reports false and a second next throws NoSuchElementException.
            this.consumed = true;
            this.checkForComodification();
            return this.collection.element;
        }
    }

    @Override
    public final boolean hasNext() {
        return !this.consumed;
    }


    @Override
    public final Object next() {
        return nextElement();
    }

    @Override
    public final void remove() {
        // Clearing changes the collection, so any other iterator built earlier fails its next
        // check.
        this.checkForComodification();
        this.collection.clear();
    }
}
