/*
 * Converts a list into a fixed-size, read-only RandomAccess list and compares lists element by
 * element using identity. Sizes one to five get a class that holds each element in its own field,
 * and larger sizes get a class backed by an array. These are AbstractList subclasses that only
 * override get and size, so add, set and remove throw UnsupportedOperationException. Elements are
 * read once at conversion, so later changes to the source do not show in the result.
 */
package io.evdezo.util;

import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class ImmutableLists {
    /**
     * Marker joining List and RandomAccess; ofList returns any list that implements it unchanged.
     */
    public interface RandomAccessList<E> extends List<E>, RandomAccess {
    }

    /**
     * A source of three elements becomes a TripleList, and one of seven becomes an ArrayBackedList
     * over the array that toArray returns. An empty source gives the shared immutable empty list,
     * and a null source throws NullPointerException at size.
     */
    public static <T> List<T> ofList(List<T> source) {
        if (source instanceof RandomAccessList) {
            return source;
        }
        int sourceSize = source.size();
        switch (sourceSize) {
            case 0:
                return Collections.emptyList();
            case 1:
                return new SingletonList<>(source.get(0));
            case 2:
                return new PairList<>(source.get(0), source.get(1));
            case 3:
                return new TripleList<>(source.get(0), source.get(1), source.get(2));
            case 4:
                return new QuadList<>(source.get(0), source.get(1), source.get(2), source.get(3));
            case 5:
                return new QuintList<>(source.get(0), source.get(1), source.get(2), source.get(3),
                        source.get(4));
            default:
                return new ArrayBackedList<>(source.toArray());
        }
    }

    /**
     * Uses == rather than equals, so two lists that hold equal but distinct String objects give
     * false, while lists that hold the same instances give true.
     */
    public static <T> boolean elementsIdentical(List<? extends T> xs, List<? extends T> ys) {
        // should return early if we are looking at same object
        if (xs == ys) {
            return true;
        }

        int size = xs.size();
        // we are looking at lists of different sizes, don't bother with element comparison
        if (size != ys.size()) {
            return false;
        }

        // both lists are of the same size, compare elements
        for (int i = 0; i < size; i++) {
            if (xs.get(i) != ys.get(i)) {
                return false;
            }
        }
        return true;
    }


    /**
     * Holds five elements in fields; get maps indexes 0 to 4 to a to e and throws
     * IndexOutOfBoundsException without a message for any other index.
     */
    public static final class QuintList<E> extends AbstractList<E> implements RandomAccessList<E> {
        public final E a, b, c, d, e;

        public QuintList(E a, E b, E c, E d, E e) {
            super();
            this.a = a;
            this.b = b;
            this.c = c;
            this.d = d;
            this.e = e;
        }

        @Override
        public final E get(int i) {
            switch (i) {
                case 0:
                    return a;
                case 1:
                    return b;
                case 2:
                    return c;
                case 3:
                    return d;
                case 4:
                    return e;
                default:
                    throw new IndexOutOfBoundsException();
            }
        }

        @Override
        public final int size() {
            return 5;
        }
    }

    /**
     * Four-element version of QuintList, with valid indexes 0 to 3.
     */
    public static final class QuadList<E> extends AbstractList<E> implements RandomAccessList<E> {
        public final E a, b, c, d;

        public QuadList(E a, E b, E c, E d) {
            super();
            this.a = a;
            this.b = b;
            this.c = c;
            this.d = d;
        }

        @Override
        public final E get(int i) {
            switch (i) {
                case 0:
                    return a;
                case 1:
                    return b;
                case 2:
                    return c;
                case 3:
                    return d;
                default:
                    throw new IndexOutOfBoundsException();
            }
        }

        @Override
        public final int size() {
            return 4;
        }
    }

    /**
     * Three-element version of QuintList, with valid indexes 0 to 2.
     */
    public static final class TripleList<E>
            extends AbstractList<E>
            implements RandomAccessList<E> {
        public final E a, b, c;

        public TripleList(E a, E b, E c) {
            super();
            this.a = a;
            this.b = b;
            this.c = c;
        }

        @Override
        public final E get(int i) {
            switch (i) {
                case 0:
                    return a;
                case 1:
                    return b;
                case 2:
                    return c;
                default:
                    throw new IndexOutOfBoundsException();
            }
        }

        @Override
        public final int size() {
            return 3;
        }
    }

    /**
     * Two-element version of QuintList, with valid indexes 0 and 1.
     */
    public static final class PairList<E> extends AbstractList<E> implements RandomAccessList<E> {
        public final E a;
        public final E b;

        public PairList(E a, E b) {
            super();
            this.a = a;
            this.b = b;
        }

        @Override
        public final E get(int i) {
            switch (i) {
                case 0:
                    return a;
                case 1:
                    return b;
                default:
                    throw new IndexOutOfBoundsException();
            }
        }

        @Override
        public final int size() {
            return 2;
        }
    }

    /**
     * One-element list; any index other than 0 throws.
     */
    public static final class SingletonList<E> extends AbstractList<E> implements RandomAccessList<E> {
        public final E value;

        public SingletonList(E value) {
            super();
            this.value = value;
        }

        @Override
        public final E get(int i) {
            if (i != 0) {
                throw new IndexOutOfBoundsException();
            }
            return value;
        }

        @Override
        public final int size() {
            return 1;
        }
    }

    /**
     * Wraps the given array without copying it, so writes to the public elements array show
     * through the list; its size is the array length.
     */
    public static final class ArrayBackedList<E> extends AbstractList<E> implements RandomAccessList<E> {
        public final Object[] elements;

        public ArrayBackedList(Object[] elements) {
            super();
            this.elements = elements;
        }

        @SuppressWarnings("unchecked") // elements are of type E
        @Override
        public final E get(int i) {
            // An index out of range throws ArrayIndexOutOfBoundsException from the array access,
            // and an element of the wrong type fails only where the caller uses it.
            return (E) elements[i];
        }

        @Override
        public final int size() {
            return elements.length;
        }
    }
}
