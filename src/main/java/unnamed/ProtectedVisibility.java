/*
 * Single shared instance passing "protected" and true to the w0a constructor.
 */
package unnamed;

public final class ProtectedVisibility extends w0a {
    public static final ProtectedVisibility INSTANCE = new ProtectedVisibility();

    public ProtectedVisibility() {
        super("protected", true);
    }
}
