/*
 * Exposes the empty PersistentCompositionLocalMap as a shared default value.
 */
package unnamed;

import androidx.compose.runtime.PersistentCompositionLocalMap;

public abstract class DefaultValues {
    public static final PersistentCompositionLocalMap defaultValue = PersistentCompositionLocalMap.EMPTY;
}
