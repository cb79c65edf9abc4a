/*
 * Zero-argument factory that builds from its ProviderOwner by kind. Kind 0 calls LazyHelper.create
 * with the owner, its store and a kind-2 ConditionalFunction around this lambda. Kind 1 gives a
 * StoreProvider over the store, and any other kind gives an OwnerProvider.
 */
package unnamed;

public final class ProviderLambda2 implements Callback0 {
    public final int kind;
    public final ProviderOwner owner;

    public ProviderLambda2(ProviderOwner access, int i) {
        this.kind = i;
        this.owner = access;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        ProviderOwner access = this.owner;
        switch (i) {
            case 0:
                return LazyHelper.create(access, access.provideStore(), new ConditionalFunction(this, 2));
            case 1:
                return new StoreProvider(access.provideStore());
            default:
                return new OwnerProvider(access);
        }
    }
}
