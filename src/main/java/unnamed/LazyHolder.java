/*
 * Holder for one cached MemoryCachedPreferencesManager reference; volatile makes a write by one
 * thread visible to later reads on others.
 */
package unnamed;

public final class LazyHolder {
    public volatile tv.mirada.iris.android.utilities.MemoryCachedPreferencesManager cachedValue;
}
