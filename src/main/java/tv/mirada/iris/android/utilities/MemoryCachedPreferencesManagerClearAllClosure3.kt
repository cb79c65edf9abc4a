/*
 * Coroutine body that clears, on disk, each SharedPreferences file named in contexts, mapping the
 * default-context sentinel through resolveContext.
 */
package tv.mirada.iris.android.utilities

import android.content.Context
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

internal class MemoryCachedPreferencesManagerClearAllClosure3(
	private val contexts: AtomicReference<List<String>?>,
	private val manager: MemoryCachedPreferencesManager
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		// A null list throws as an uninitialized lateinit property would.
		val contextList = contexts.get()
			?: throw UninitializedPropertyAccessException("lateinit property contexts has not been initialized")

		for (context in contextList) {
			// The in-memory cache and listeners are not touched here.
			manager.context.getSharedPreferences(MemoryCachedPreferencesManager.resolveContext(manager, context), Context.MODE_PRIVATE)
				.edit().clear().commit()
		}
	}
}
