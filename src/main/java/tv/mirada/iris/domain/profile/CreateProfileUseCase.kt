/*
 * Wraps the profile repository's create and update calls so that a successful change is answered
 * with a fresh profile list instead of the single profile. Both public methods funnel their
 * repository result through resolveResult, which picks between refetching the list through
 * GetProfileListUseCase and converting the failure into a list-typed result.
 */
package tv.mirada.iris.domain.profile

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.profiles.Avatar
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.model.profiles.ProfileList
import tv.mirada.iris.android.androidinterface.service.ProfileRepository

class CreateProfileUseCase(
    private val  profileRepository: ProfileRepository,
    private val  profileListUseCase: GetProfileListUseCase,
) {
    /**
     * Only the name and avatar id reach the repository here, through updateProfile, and no
     * parental rating is sent.
     */
    suspend fun createAdultProfile(name: String, avatar: Avatar): Result<*, ProfileList> {
        return profileRepository
            .updateProfile(name, avatar.id)
            .resolveResult()
    }

    /**
     * The parental rating is forwarded unchanged to createProfile; no range check is made on it.
     */
    suspend fun createMinorProfile(name: String, avatar: Avatar, parentalRating: Int): Result<*, ProfileList> {
        return profileRepository
            .createProfile(name, avatar.id, parentalRating)
            .resolveResult()
    }

    /**
     * Success triggers a fresh list fetch; failure copies status, code, message, error and cause
     * into a list result with null data.
     */
    private suspend fun Result<*, Profile>.resolveResult(): Result<*, ProfileList> {
        return if (this.isSuccess) {
            // The caller gets the outcome of the list fetch, so a create that succeeded can still
            // come back as a failure if the refetch fails.
            profileListUseCase.fetchProfileList()
        } else {
            // The code is narrowed to Short to fit the Result constructor.
            Result(this.httpStatus, this.code.toShort(), this.extendedError, this.error, null, this.throwable)
        }
    }
}
