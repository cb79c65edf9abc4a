/*
 * Zero-argument function that looks up a service entry in the current service locator. It uses the
 * source's secondary key when the selector is 0 and the primary key otherwise.
 */
package unnamed;

public final class ProviderLambda extends yo4 implements fe3 {
    public final int which;
    public final ProviderSource source;

    public ProviderLambda(ProviderSource providerSource, int which) {
        super(0);
        this.which = which;
        this.source = providerSource;
    }

    public final ServiceEntry resolve() {
        ProviderSource providerSource = this.source;
        switch (this.which) {
            case 0:
                return ServiceLocator2.current.lookup(providerSource.secondaryKey);
            default:
                return ServiceLocator2.current.lookup(providerSource.primaryKey);
        }
    }

    @Override
    public final Object invoke() {
        // Both branches call resolve, which makes its own choice, so invoke behaves the same for
        // every selector.
        switch (this.which) {
            case 0:
                return resolve();
            default:
                return resolve();
        }
    }
}
