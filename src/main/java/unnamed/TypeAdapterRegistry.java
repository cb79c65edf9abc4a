package unnamed;

/**
 * Type adapter registry.
 *
 * Provides lookup of {@link AdapterInfo} instances by their corresponding
 * Java class.
 */
public interface TypeAdapterRegistry {
    AdapterInfo getAdapter(Class cls);

    boolean hasAdapter(Class cls);
}
