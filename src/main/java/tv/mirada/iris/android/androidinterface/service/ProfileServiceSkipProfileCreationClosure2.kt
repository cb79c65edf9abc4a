package tv.mirada.iris.android.androidinterface.service

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.profile.ProfileError
import tv.mirada.iris.android.androidinterface.model.profiles.Profile

/**
 * Returns whatever the data source's skipProfileCreation yields, passing the user's preferred audio and subtitles languages
 * upper-cased; either may be null when not stored.
 */
internal class ProfileServiceSkipProfileCreationClosure2(
    private val service: ProfileService
) : () -> Result<ProfileError, Profile> {
    override fun invoke(): Result<ProfileError, Profile> {
        return service.profileDataSource.skipProfileCreation(
            service.userPreferences.getUserId()?.uppercase(),
            service.userPreferences.getUserToken()?.uppercase()
        )
    }
}
