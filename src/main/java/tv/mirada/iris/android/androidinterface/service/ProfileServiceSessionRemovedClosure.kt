/*
 * Suspend callback that ignores its scope and clears the profile service's cached profiles.
 */
package tv.mirada.iris.android.androidinterface.service

import kotlinx.coroutines.CoroutineScope

internal class ProfileServiceSessionRemovedClosure(
    private val service: ProfileService
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        service.invalidateProfilesCache()
    }
}
