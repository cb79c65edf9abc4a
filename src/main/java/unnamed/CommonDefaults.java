/*
 * Gives every implementing type one shared constant, the DefaultSpecs.INSTANCE singleton.
 */
package unnamed;

public interface CommonDefaults {

    DefaultSpecs DEFAULT_SPEC = DefaultSpecs.INSTANCE;

}
