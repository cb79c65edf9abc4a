/*
 * Compares Comparable values in reverse natural order through one shared instance; readResolve
 * returns that instance, so deserializing yields the same object.
 */
package unnamed;

import java.io.Serializable;

public final class pu7 extends ua6 implements Serializable {
    public static final pu7 a = new pu7();
    private static final long serialVersionUID = 0;

    @Override
    public final int compare(Object left, Object right) {
        // rejects a null left value
        ((Comparable) left).getClass();
        // Calls right.compareTo(left): compare(1, 2) becomes 2.compareTo(1), which is positive, so
        // larger values sort first.
        return left == right ? 0 : ((Comparable) right).compareTo((Comparable) left);
    }

    @Override
    public final ua6 a() {
        return tt5.a;
    }

    @Override
    public final String toString() {
        return "Ordering.natural().reverse()";
    }

    private Object readResolve() {
        return a;
    }
}
