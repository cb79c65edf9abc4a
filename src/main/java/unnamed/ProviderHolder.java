/*
 * Holds one SharedProvider, created when the class is first initialized.
 */
package unnamed;

public final class ProviderHolder {
    public static final SharedProvider provider;

    static {
        provider = new SharedProvider();
    }
}
