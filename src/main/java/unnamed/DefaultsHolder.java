/*
 * Holds one shared ByteArrayPool, created when the class is first initialized.
 */
package unnamed;

public abstract class DefaultsHolder {
    public static final ByteArrayPool instance;

    static {
        instance = new ByteArrayPool();
    }

}
