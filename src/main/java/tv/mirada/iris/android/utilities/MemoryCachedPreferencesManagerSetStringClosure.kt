/*
 * Suspendable action that saves one String under a key into the private SharedPreferences file
 * whose name resolveContext derives from the manager and group name.
 */
package tv.mirada.iris.android.utilities

import android.content.Context
import kotlinx.coroutines.CoroutineScope

internal class MemoryCachedPreferencesManagerSetStringClosure(
    private val manager: MemoryCachedPreferencesManager,
    private val name: String,
    private val key: String,
    private val value: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The edit is committed synchronously, so the value is on disk once invoke returns.
        manager.context
            .getSharedPreferences(MemoryCachedPreferencesManager.resolveContext(manager, name), Context.MODE_PRIVATE)
            .edit()
            .putString(key, value)
            .commit()
    }
}
