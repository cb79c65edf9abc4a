/*
 * Exposes a zero default constant; class loading also calls IntPairs.pack(0, 0).
 */
package unnamed;

public abstract class DefaultFlags {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        IntPairs.pack(0, 0);
    }
}
