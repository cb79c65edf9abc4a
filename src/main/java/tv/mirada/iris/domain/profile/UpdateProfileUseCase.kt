/*
 * Checks and saves edits to a profile that already exists. updateProfile finds the stored profile
 * by id, runs validateProfile and saves only when the result differs from the stored copy. A
 * failed check is returned as an ILLEGAL_PARAMETER_VALUE result instead of being thrown.
 */
package tv.mirada.iris.domain.profile

import java.security.InvalidParameterException
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.profile.ProfileError
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.service.ProfileRepository

class UpdateProfileUseCase(
    val profileRepository: ProfileRepository,
) {
    /**
     * Validates the syntax of the profile's data elements. Does not validate that the profile
     * still exists in the repository.
     */
    fun validateProfile(profile: Profile): Profile {
        val audioLanguage = profile.audioLang
        if (audioLanguage != null && !audioLanguage.matches(Regex("^[a-z]{3}$"))) {
            throw InvalidParameterException("Wrong language: $audioLanguage")
        }
        val subtitlesLanguage = profile.subtitlesLang
        // Subtitles also accept the literal UNSET, but audio does not. Nothing is lowercased here,
        // so "ENG" fails the check.
        if (subtitlesLanguage != null && !subtitlesLanguage.matches(Regex("^(?:[a-z]{3}|UNSET)$"))) {
            throw InvalidParameterException("Wrong language: $subtitlesLanguage")
        }

        // Each channel entry gets the same two checks, and the first bad entry aborts the whole
        // validation. A null list stays null.
        val channelPreferences = profile.channelPreferences?.map { channelPreferences ->
            val audioLanguage = channelPreferences.audioLanguage
            if (audioLanguage != null && !audioLanguage.matches(Regex("^[a-z]{3}$"))) {
                throw InvalidParameterException("Wrong language: $audioLanguage")
            }

            val subtitlesLanguage = channelPreferences.subtitlesLanguage
            if (subtitlesLanguage != null && !subtitlesLanguage.matches(Regex("^(?:[a-z]{3}|UNSET)$"))) {
                throw InvalidParameterException("Wrong language: $subtitlesLanguage")
            }

            // The copy keeps the same field values, so a valid profile comes back unchanged.
            channelPreferences.copy(
                audioLanguage = audioLanguage,
                subtitlesLanguage = subtitlesLanguage,
            )
        }

        return profile.copy(
            audioLang = audioLanguage,
            subtitlesLang = subtitlesLanguage,
            channelPreferences = channelPreferences,
        )
    }

    /**
     * Updates the profile in the repository.
     */
    suspend fun updateProfile(profile: Profile): Result<*, Profile> {
        val profileId = profile.id
        val profiles = profileRepository.getProfileList()
        // A missing list or an unknown id gives NOT_FOUND before any validation runs.
        val oldProfile = profiles?.profiles?.firstOrNull { it.id == profileId }
            ?: return Result(ProfileError.NOT_FOUND, null)

        return try {
            val validatedProfile = validateProfile(profile)
            // An unchanged profile skips the repository write and returns the stored profile.
            if (validatedProfile == oldProfile) {
                Result(null, oldProfile)
            } else {
                profileRepository.selectProfile(validatedProfile)
            }
        } catch (e: Throwable) {
            // Throwable is caught around selectProfile as well, so an error from the repository
            // also comes back as ILLEGAL_PARAMETER_VALUE, along with the caught exception.
            Result(-1, -1, null, ProfileError.ILLEGAL_PARAMETER_VALUE, null, e)
        }
    }
}
