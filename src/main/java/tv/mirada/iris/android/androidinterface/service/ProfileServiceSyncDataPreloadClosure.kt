/*
 * Suspend callback that ignores its scope and starts the profile service's data preload sync.
 */
package tv.mirada.iris.android.androidinterface.service

import kotlinx.coroutines.CoroutineScope

internal class ProfileServiceSyncDataPreloadClosure(
    private val service: ProfileService
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        service.syncDataPreloadAsync()
    }
}
