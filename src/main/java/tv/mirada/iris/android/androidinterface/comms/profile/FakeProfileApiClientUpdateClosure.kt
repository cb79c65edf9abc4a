/*
 * Writes the caller's profile list back to the client's database with its profiles replaced, and
 * returns the store's Boolean result.
 */
package tv.mirada.iris.android.androidinterface.comms.profile

import kotlinx.coroutines.CoroutineScope

import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.model.profiles.ProfileList

/**
 * Stores the given profile list with its profiles replaced by [profiles].
 */
internal class FakeProfileApiClientUpdateClosure(
        private val client: FakeProfileApiClient,
        private val profileList: ProfileList,
        private val profiles: List<Profile>
) : suspend (CoroutineScope) -> Boolean {

    /**
     * The scope is ignored, and every field of profileList except profiles is kept by the copy.
     */
    override suspend fun invoke(scope: CoroutineScope): Boolean =
        client.database.storeProfiles(profileList.copy(profiles = profiles))
}
