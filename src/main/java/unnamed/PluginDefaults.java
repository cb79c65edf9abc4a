/*
 * Singleton whose DEFAULT_PRIORITY holds the empty persistent composition-local map, assigned once
 * during class initialization.
 */
package unnamed;

import androidx.compose.runtime.PersistentCompositionLocalMap;

public final class PluginDefaults {
    public static final PluginDefaults INSTANCE;
    public static final PersistentCompositionLocalMap DEFAULT_PRIORITY;

    static {
        PluginDefaults pluginDefaults = new PluginDefaults();
        INSTANCE = pluginDefaults;
        DEFAULT_PRIORITY = PersistentCompositionLocalMap.EMPTY;
    }
}
