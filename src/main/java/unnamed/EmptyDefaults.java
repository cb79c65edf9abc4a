/*
 * Provides one shared BaseDefaults instance that adds no members of its own.
 */
package unnamed;

public final class EmptyDefaults extends BaseDefaults {
    public static final EmptyDefaults INSTANCE = new EmptyDefaults();
}
