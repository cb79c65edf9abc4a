/*
 * Iterator whose behaviour is fixed by the constructor used. Mode 0 wraps an iterator and pairs
 * each element with a running index. Mode 1 lazily skips the first limit elements of an iterable
 * and then returns the rest. Both modes reject remove.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Iterator;

public final class ConfigurableIterator implements Iterator, RangeSequence {
    /**
     * In mode 0 this is the next index to hand out; in mode 1 it is the number of leading elements
     * still to skip.
     */
    public int remaining;
    public final Iterator iterator;
    public final int mode;

    public ConfigurableIterator(Iterator iterator) {
        this.mode = 0;
        Intrinsics.checkNotNullParameter(iterator, "iterator");
        this.iterator = iterator;
    }

    public ConfigurableIterator(LimitedIterable sequence) {
        this.mode = 1;
        this.iterator = sequence.iterable.iterator();
        this.remaining = sequence.limit;
    }

    @Override
    public final boolean hasNext() {
        switch (mode) {
            case 0:
                return iterator.hasNext();
            default:
                // Skipping waits for the first hasNext or next call. With limit 2 over [a, b, c],
                // a and b are dropped here and c is reported. If the limit exceeds the length,
                // everything is dropped and the result is false.
                while (remaining > 0 && iterator.hasNext()) {
                    iterator.next();
                    remaining--;
                }
                return iterator.hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (mode) {
            case 0:
                int i = remaining;
                remaining = i + 1;
                // The index becomes negative only after Integer.MAX_VALUE elements have been
                // numbered, and that overflow throws instead of returning a wrong index.
                if (i < 0) {
                    ListUtils.throwIndexOverflow();
                    throw null;
                }
                return new IndexedItem(i, iterator.next());
            default:
                while (remaining > 0 && iterator.hasNext()) {
                    iterator.next();
                    remaining--;
                }
                return iterator.next();
        }
    }

    @Override
    public final void remove() {
        switch (mode) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
