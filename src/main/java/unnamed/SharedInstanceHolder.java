/*
 * Stateless InstanceProvider whose single shared instance is created when the class loads.
 */
package unnamed;

public final class SharedInstanceHolder implements InstanceProvider {
    public static final SharedInstanceHolder INSTANCE = new SharedInstanceHolder();
}
