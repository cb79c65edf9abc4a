/*
 * Provides the single shared instance of an AbstractHolder subclass that adds no members of its
 * own.
 */
package unnamed;

public final class EmptyHolder2 extends AbstractHolder {
    public static final EmptyHolder2 INSTANCE = new EmptyHolder2();
}
