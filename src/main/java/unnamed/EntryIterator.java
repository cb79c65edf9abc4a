/*
 * Iterator adapter that hands out the wrapped iterator's elements as Map.Entry values. hasNext,
 * next and remove all delegate to the wrapped iterator, and the kind code only selects a switch
 * branch, each of which does the same delegation.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class EntryIterator implements Iterator {

    public final Iterator iterator;
    public final int kind;

    public EntryIterator(Iterator iterator, int kind) {
        this.kind = kind;
        this.iterator = iterator;
    }

    /**
     * The cast makes a non-entry element raise ClassCastException. getValue is called and its
     * result dropped, so any exception it raises surfaces before the entry is returned.
     */
    public final Map.Entry nextEntry() {
        int k = this.kind;
        Iterator it = this.iterator;
        switch (k) {
            case 0: {
                Map.Entry entry = (Map.Entry) it.next();
                entry.getValue();
                return entry;
            }
            default: {
                Map.Entry entry = (Map.Entry) it.next();
                entry.getValue();
                return entry;
            }
        }
    }

    @Override
    public final boolean hasNext() {
        int k = this.kind;
        Iterator it = this.iterator;
        switch (k) {
            case 0:
                return it.hasNext();
            default:
                return it.hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (kind) {
            case 0:
                return nextEntry();
            default:
                return nextEntry();
        }
    }

    /**
     * Delegates directly, so the wrapped iterator's rules on when remove may be called apply
     * unchanged.
     */
    @Override
    public final void remove() {
        int k = this.kind;
        Iterator it = this.iterator;
        switch (k) {
            case 0:
                it.remove();
                break;
            default:
                it.remove();
                break;
        }
    }
}
