/*
 * IdProvider whose single shared instance reports no id, returning null on every call.
 */
package unnamed;

public final class NullIdProvider implements IdProvider {
    public static final NullIdProvider INSTANCE = new NullIdProvider();

    @Override
    public final Integer getId() {
        return null;
    }
}
