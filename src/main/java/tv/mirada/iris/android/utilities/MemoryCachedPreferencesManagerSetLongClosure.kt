/*
 * Suspendable action that stores one Long under a key in the private SharedPreferences file named
 * by MemoryCachedPreferencesManager.resolveContext for this manager and group.
 */
package tv.mirada.iris.android.utilities

import android.content.Context
import kotlinx.coroutines.CoroutineScope

internal class MemoryCachedPreferencesManagerSetLongClosure(
    private val manager: MemoryCachedPreferencesManager,
    private val name: String,
    private val key: String,
    private val value: Long,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // commit() writes synchronously, so the value is persisted before invoke returns.
        manager.context
            .getSharedPreferences(MemoryCachedPreferencesManager.resolveContext(manager, name), Context.MODE_PRIVATE)
            .edit()
            .putLong(key, value)
            .commit()
    }
}
