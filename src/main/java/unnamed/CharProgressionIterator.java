/*
 * Iterator over char values from first toward last in increments of step, with last itself as the
 * final value; removal is refused. hasRemaining and next carry the position between calls. Once
 * last has been returned, hasNext reports false and nextChar throws.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class CharProgressionIterator implements Iterator, ui4 {
    public final int step;
    public final int last;
    public boolean hasRemaining;
    public int next;

    public CharProgressionIterator(char first, char last, int step) {
        this.step = step;
        this.last = (int) last;
        boolean z = true;
        // The range is empty when the sign of c50.E(first, last) runs against the step: positive
        // for a rising step, negative for a falling one.
        if (step > 0 ? c50.E(first, last) > 0 : c50.E(first, last) < 0) {
            z = false;
        }
        this.hasRemaining = z;
        // An empty range parks next on last, with hasRemaining already false.
        this.next = !z ? (int) last : (int) first;
    }

    public final Object nextChar() {
        int value = this.next;
        // Returning last ends the iteration: the first time it is returned normally, and any later
        // call throws NoSuchElementException. Otherwise next advances by step, so 'a' to 'e' with
        // step 2 yields a, c, e.
        if (value == this.last) {
            if (this.hasRemaining) {
                this.hasRemaining = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.next = this.step + value;
        }
        return (char) value;
    }

    public final void throwUnsupported() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean hasNext() {
        return this.hasRemaining;
    }

    @Override
    public final Object next() {
        return nextChar();
    }

    @Override
    public final void remove() {
        // throwUnsupported always throws, so the throw on the next line is never reached.
        throwUnsupported();
        throw null;
    }
}
