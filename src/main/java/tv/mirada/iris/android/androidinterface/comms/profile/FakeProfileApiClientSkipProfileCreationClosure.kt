/*
 * Persists a caller-supplied profile list with a new set of profiles swapped in, and hands back
 * the Boolean result that the store reports.
 */
package tv.mirada.iris.android.androidinterface.comms.profile

import kotlinx.coroutines.CoroutineScope

import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.model.profiles.ProfileList

/**
 * Stores the given profile list with its profiles replaced by [profiles].
 */
internal class FakeProfileApiClientSkipProfileCreationClosure(
        private val client: FakeProfileApiClient,
        private val profileList: ProfileList,
        private val profiles: List<Profile>
) : suspend (CoroutineScope) -> Boolean {

    /**
     * The coroutine scope argument is not used; the closure only forwards to the client's
     * database.
     */
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        // copy builds a new ProfileList with only the profiles field changed, so the passed-in
        // profileList stays as it was.
        return client.database.storeProfiles(profileList.copy(profiles = profiles))
    }
}
