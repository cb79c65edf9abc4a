/*
 * Descriptor whose serial name is read once from a NameProvider at construction and cached. Later
 * changes to the provider's name are not seen by getSerialName.
 */
package unnamed;

public final class NamedDescriptor extends DescriptorBase {
    public final NameProvider source;
    public final String cachedName;

    public NamedDescriptor(NameProvider provider) {
        this.source = provider;
        this.cachedName = provider.getName();
    }

    @Override
    public final String getSerialName() {
        return this.cachedName;
    }
}
