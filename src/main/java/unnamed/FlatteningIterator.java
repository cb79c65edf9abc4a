/*
 * Iterator whose behaviour is chosen by the constructor used. Mode 0 flattens: it walks the k43's
 * collection a, maps each element through k43.b and then k43.c to get an inner iterator, and
 * yields that iterator's elements while skipping empty ones. Mode 1 keeps yielding while the nc7
 * in current does not return 10 from y(), and builds each element as an lr8 from the ed4, the nc7
 * and owner. remove throws in both modes.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FlatteningIterator implements Iterator, ui4 {
    public final int mode;
    public final Object source;
    public Object current;
    public final Object owner;

    public FlatteningIterator(k43 iterable) {
        mode = 0;
        this.owner = iterable;
        this.source = iterable.a.iterator();
    }

    public FlatteningIterator(ed4 dataSource, nc7 query, final sk4 trackItem) {
        this.mode = 1;
        this.source = dataSource;
        this.current = query;
        this.owner = trackItem;
    }

    /**
     * Returns true with current pointing at an inner iterator that still has an element, or false
     * once source is exhausted. An exhausted current is dropped first, and a freshly mapped empty
     * iterator is skipped rather than stored.
     */
    public final boolean advance() {
        Iterator current = (Iterator) this.current;
        if (current != null && !current.hasNext()) {
            this.current = null;
        }
        while (true) {
            if (((Iterator) this.current) != null) {
                return true;
            }
            Object source = this.source;
            if (!((Iterator) source).hasNext()) break;
            Iterator it = (Iterator) ((k43) this.owner).c.invoke(((k43) this.owner).b.invoke(((Iterator) source).next()));
            if (it.hasNext()) {
                this.current = it;
            }
        }
        return false;
    }

    @Override
    public final boolean hasNext() {
        switch (this.mode) {
            case 0:
                return advance();
            default:
                if (((nc7) this.current).y() != 10) {
                    return true;
                }
                return false;
        }
    }

    @Override
    public final Object next() {
        switch (this.mode) {
            case 0:
                if (!advance()) {
                    throw new NoSuchElementException();
                }
                Iterator it = (Iterator) this.current;
                Intrinsics.checkNotNull(it);
                return it.next();
            default:
                Object obj = this.source;
                Object obj2 = this.current;
                // owner is cast to uy1 here, both to supply a() and as the argument to f.
                return new lr8((ed4) obj, j9a.OBJ, (nc7) obj2, ((uy1) this.owner).a(), null).f((uy1) this.owner);
        }
    }

    @Override
    public final void remove() {
        switch (this.mode) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
