/*
 * Singleton comparator that orders values by their own compareTo; reverse hands out a separate
 * singleton for the opposite order.
 */
package unnamed;

import java.io.Serializable;

public final class NaturalOrdering extends Ordering implements Serializable {
    private static final long serialVersionUID = 0;
    public static final NaturalOrdering INSTANCE = new NaturalOrdering();

    /**
     * Returning INSTANCE on deserialisation keeps a single instance of this ordering.
     */
    private Object readResolve() {
        return INSTANCE;
    }

    @Override
    public final Ordering reverse() {
        return ReverseNaturalOrdering.INSTANCE;
    }

    @Override // java.util.Comparator
    public final int compare(Object left, Object right) {
        Comparable leftComparable = (Comparable) left;
        Comparable rightComparable = (Comparable) right;
        // The getClass calls throw NullPointerException for a null argument before compareTo runs;
        // a non-Comparable argument fails earlier on the cast.
        leftComparable.getClass();
        rightComparable.getClass();
        return leftComparable.compareTo(rightComparable);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Ordering.natural()";
    }
}
