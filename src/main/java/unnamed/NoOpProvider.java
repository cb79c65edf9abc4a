/*
 * Stateless singleton implementing PinCheck with no members of its own.
 */
package unnamed;

public final class NoOpProvider implements PinCheck {
    public static final NoOpProvider INSTANCE = new NoOpProvider();
}
