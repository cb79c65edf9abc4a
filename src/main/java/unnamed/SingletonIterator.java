/*
 * Iterator over a single value: the first next returns it and turns hasNext false, and any later
 * next throws NoSuchElementException.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class SingletonIterator extends BaseIterator {
    public final Object value;
    public boolean consumed;

    public SingletonIterator(Object value) {
        this.value = value;
    }

    @Override
    public final boolean hasNext() {
        return !this.consumed;
    }

    @Override
    public final Object next() {
        if (!this.consumed) {
            this.consumed = true;
            return this.value;
        }
        throw new NoSuchElementException();
    }
}
