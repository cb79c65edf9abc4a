package unnamed;

/**
 * Exposes the shared ServiceHolder instance to implementers.
 */
public interface ConfigHolder {
    public static final ServiceHolder instance = ServiceHolder.instance;
}
