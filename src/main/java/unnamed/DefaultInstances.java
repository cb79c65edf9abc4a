/*
 * Holds one shared ActionRouter, created when this class is first loaded.
 */
package unnamed;

public final class DefaultInstances {
    public static final ActionRouter INSTANCE_HOLDER = new ActionRouter();
}
