/*
 * Builds four shared caches once when the class loads: a provider cache for each of the primary
 * and secondary providers and an option cache for each of the primary and secondary option
 * sources. Each is created with mode 0 when RuntimeFlags.enabled is set and mode 1 otherwise.
 */
package unnamed;

public abstract class DefaultOptions {
    public static final ProviderCache primaryProviderCache;
    public static final ProviderCache secondaryProviderCache;
    public static final OptionCache primaryOptionCache;
    public static final OptionCache secondaryOptionCache;

    static {
        Provider provider = Provider.PRIMARY;
        primaryProviderCache = RuntimeFlags.enabled ? new ProviderCache(0, provider) : new ProviderCache(1, provider);
        provider = Provider.SECONDARY;
        secondaryProviderCache = RuntimeFlags.enabled ? new ProviderCache(0, provider) : new ProviderCache(1, provider);
        OptionSource source = OptionSource.PRIMARY;
        primaryOptionCache = RuntimeFlags.enabled ? new OptionCache(0, source) : new OptionCache(1, source);
        source = OptionSource.SECONDARY;
        secondaryOptionCache = RuntimeFlags.enabled ? new OptionCache(0, source) : new OptionCache(1, source);
    }
}
