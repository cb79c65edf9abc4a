/*
 * Keeps one shared instance, built by passing 3 to dv8.
 */
package unnamed;

public final class IntegerType extends dv8 {
    public static final IntegerType shared = new IntegerType();

    public IntegerType() {
        super(3);
    }
}
