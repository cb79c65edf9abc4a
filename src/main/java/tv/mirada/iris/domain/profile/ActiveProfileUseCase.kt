/*
 * Wraps a profile repository to read the active profile directly, or to restore saved state first
 * and then read it in a suspending call.
 */
package tv.mirada.iris.domain.profile

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.profile.ProfileError
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.service.ProfileRepository

class ActiveProfileUseCase(val profileRepository: ProfileRepository) {

    fun getActiveProfile() = profileRepository.getActiveProfile()

    fun getActiveProfileId() = profileRepository.getActiveProfile()?.id

    suspend fun getOrFetchActiveProfile(): Result<ProfileError, Profile> {
        val stateResult = profileRepository.restoreState()

        // A failed restore returns its error with no profile. A successful restore with no active
        // profile returns NOT_FOUND. Otherwise the profile comes back with the restore's error
        // value.
        return when {
            !stateResult.isSuccess -> Result(stateResult.error, null)
            else -> profileRepository.getActiveProfile()
                ?.let { Result(stateResult.error, it) }
                ?: Result(ProfileError.NOT_FOUND, null)
        }
    }
}
