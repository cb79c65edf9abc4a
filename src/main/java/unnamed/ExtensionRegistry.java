package unnamed;

import android.util.Log;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide registry of optional extensions by name (such as "partner.intent.processor"); a
 * name nothing registered gives null, and the caller goes on without the extension.
 */
public final class ExtensionRegistry {
    private static final ConcurrentHashMap<String, Object> extensions = new ConcurrentHashMap<>();

    private ExtensionRegistry() {
    }

    public static void register(String name, Object extension) {
        extensions.put(name, extension);
    }

    public static Object get(String name) {
        return extensions.get(name);
    }

    /** Logs a failure of an extension call that the caller goes on from. */
    public static void logError(String message, Throwable error) {
        Log.e("ExtensionRegistry", message, error);
    }
}
