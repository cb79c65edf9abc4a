/*
 * Holds a lazily created shared settings value built by Initializers.sharedSettings.
 */
package unnamed;

public abstract class SharedSettings {
    public static final LazyHolder shared = LazyFactory.create(Initializers.sharedSettings);
}
