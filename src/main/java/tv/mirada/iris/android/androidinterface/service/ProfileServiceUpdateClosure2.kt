/*
 * Suspend callback that sends the profile it was built with to the service's profile data source
 * and returns that update result unchanged. The scope argument is not used.
 */
package tv.mirada.iris.android.androidinterface.service

import kotlinx.coroutines.CoroutineScope

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.profile.ProfileError
import tv.mirada.iris.android.androidinterface.model.profiles.Profile

internal class ProfileServiceUpdateClosure2(
    private val service: ProfileService,
    private val profile: Profile
) : suspend (CoroutineScope) -> Result<ProfileError, Profile> {
    override suspend fun invoke(scope: CoroutineScope): Result<ProfileError, Profile> =
        service.profileDataSource.update(profile)
}
