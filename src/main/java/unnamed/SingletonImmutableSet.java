/*
 * Immutable set that holds exactly one non-null element. Size, iteration, list view and array copy
 * all work from that single field.
 */
package unnamed;

import androidx.compose.runtime.external.kotlinx.collections.immutable.ImmutableSet;

public final class SingletonImmutableSet extends ImmutableSet {
    public final transient Object element;

    public SingletonImmutableSet(Object element) {
        // getClass throws NullPointerException straight away if element is null.
        element.getClass();
        this.element = element;
    }

    @Override
    public final boolean contains(Object object) {
        // Membership uses the element's own equals, so contains(null) returns false as long as
        // that equals follows Object.equals.
        return this.element.equals(object);
    }

    @Override
    public final ImmutableList asList() {
        return ImmutableList.of(this.element);
    }

    @Override
    public final int copyIntoArray(int offset, Object[] dst) {
        // Writes the element at offset and returns the next free position; for example, offset 3
        // returns 4. dst must have room at offset.
        dst[offset] = this.element;
        return offset + 1;
    }

    @Override
    public final int hashCode() {
        // A set's hash is the sum of its elements' hashes, which for one element is just that
        // element's hash.
        return this.element.hashCode();
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final UnmodifiableIterator iterator() {
        return new SingletonIterator(this.element);
    }

    @Override
    public final int size() {
        return 1;
    }

    public final String toString() {
        String valueOf = this.element.toString();
        // The capacity is the element's text plus two brackets; for example, "a" becomes "[a]".
        return new StringBuilder(String.valueOf(valueOf).length() + 2).append('[').append(valueOf).append(']').toString();
    }
}
