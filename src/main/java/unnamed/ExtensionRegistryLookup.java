package unnamed;

/**
 * Resolves the shaded {@code ExtensionRegistry} class, or {@code null} when it is not on the classpath.
 */
public abstract class ExtensionRegistryLookup {
    static {
        // Class.forName on an absent class throws, and that is mapped to null, so callers must
        // check for null before using it.
        Class<?> clazz;
        try {
            clazz = Class.forName("com.google.crypto.tink.shaded.protobuf.ExtensionRegistry");
        } catch (ClassNotFoundException e) {
            clazz = null;
        }
        EXTENSION_REGISTRY_CLASS = clazz;
    }
    public static final Class<?> EXTENSION_REGISTRY_CLASS;
}
