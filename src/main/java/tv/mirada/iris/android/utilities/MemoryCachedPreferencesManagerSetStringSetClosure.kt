/*
 * Suspendable action that writes a set of strings under one key into the private SharedPreferences
 * file resolved from the manager and group name.
 */
package tv.mirada.iris.android.utilities

import android.content.Context
import kotlinx.coroutines.CoroutineScope

internal class MemoryCachedPreferencesManagerSetStringSetClosure(
    private val manager: MemoryCachedPreferencesManager,
    private val name: String,
    private val key: String,
    private val values: Set<String>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The set passed in is handed straight to putStringSet, then committed synchronously
        // before invoke returns.
        manager.context
            .getSharedPreferences(MemoryCachedPreferencesManager.resolveContext(manager, name), Context.MODE_PRIVATE)
            .edit()
            .putStringSet(key, values)
            .commit()
    }
}
