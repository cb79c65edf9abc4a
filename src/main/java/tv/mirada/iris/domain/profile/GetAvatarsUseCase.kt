/*
 * Loads avatar categories from the repository and derives a default avatar from them.
 * getDefaultAvatar depends on getOrFetchAvatars, and both reduce any missing data to
 * ProfileError.GENERIC_ERROR.
 */
package tv.mirada.iris.domain.profile

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.profile.ProfileError
import tv.mirada.iris.android.androidinterface.model.profiles.Avatar
import tv.mirada.iris.android.androidinterface.model.profiles.AvatarCategory
import tv.mirada.iris.android.androidinterface.service.ProfileRepository

class GetAvatarsUseCase(
    private val profileRepository: ProfileRepository)
{
    suspend fun getDefaultAvatar(): Result<*, Avatar> {
        // First avatar of the first category
        val firstAvatar = getOrFetchAvatars().data?.firstOrNull()?.avatars?.firstOrNull()
        // Only the first category is looked at, so an empty first category gives an error even if
        // later categories hold avatars; an empty category list also gives an error.
        return if (firstAvatar != null) {
            Result(null, firstAvatar)
        } else {
            Result(ProfileError.GENERIC_ERROR, null)
        }
    }

    suspend fun getOrFetchAvatars(): Result<*, List<AvatarCategory>> {
        // Any error in the repository result is dropped; only whether data is null decides the
        // outcome.
        val avatarCategories = profileRepository.fetchProfiles().data
        return if (avatarCategories != null) {
            // distinct() drops categories that are equal to an earlier one, keeping first-seen
            // order.
            Result(null, avatarCategories.distinct())
        } else {
            Result(ProfileError.GENERIC_ERROR, null)
        }
    }
}
