package tv.mirada.iris.android.androidinterface.comms.profile

import kotlinx.coroutines.CoroutineScope

import tv.mirada.iris.android.androidinterface.model.URLImageLocator
import tv.mirada.iris.android.androidinterface.model.profiles.Avatar
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.model.profiles.ProfileList

/**
 * Stores a default household profile for the current base URL when the store holds no profiles.
 */
internal class FakeProfileApiClientOnBaseUrlUpdatedClosure(private val client: FakeProfileApiClient) : suspend (CoroutineScope) -> Unit {

    /**
     * Runs only when the store yields no list or an empty one; a null list counts as empty. Any
     * existing profile, even for another base URL, leaves the store untouched, so the avatar URL
     * keeps the base URL it was first built with.
     */
    override suspend fun invoke(scope: CoroutineScope) {

        // create a default household profile with this new URL if it doesn't exist already
        if ((client.database.loadProfileListFromStore()?.profiles ?: listOf()).isEmpty()) client.database.storeProfiles(ProfileList(listOf(Profile("1704",
                Avatar("10", URLImageLocator("${client.baseUrl}images/profile/avatar/avatar_household.png"), true),
                null,null,"",
                Profile.Type.LEGACY,
                null, null, false, false, null, false, false, false, false, null, null)),
                // The fake client's profile limit.
                8))
    }
}
