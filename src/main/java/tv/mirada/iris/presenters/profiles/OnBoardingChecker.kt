/*
 * Treats onboarding as done when the profile list, cached or else fetched, holds an ADULT or
 * HOSPITALITY profile, and keeps that profile in onboardingProfile for callers to read after the
 * check.
 */
package tv.mirada.iris.presenters.profiles

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import tv.iris.logger.Logger
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.domain.profile.GetProfileListUseCase

/**
* Helper object to check if onboarding has been completed
 */
class OnBoardingChecker(private val getProfileListUseCase: GetProfileListUseCase) {
    /**
     * Stays null until isOnBoardingCompleted has run, and is overwritten on every call.
     */
    var onboardingProfile: Profile? = null
    suspend fun isOnBoardingCompleted(): Boolean {
        Logger.log("OnBoardingChecker", "Checking if onboarding is completed")
        var profile = getProfileListUseCase.getProfileList()
        // Fall back to fetching the list when no profiles are cached
        if (profile?.profiles.isNullOrEmpty()) {
            // A failed fetch yields null, so the check returns false instead of throwing.
            profile = getProfileListUseCase.fetchProfileList().takeIf { it.isSuccess }?.data
        }
        // Only the first matching profile is kept; profiles of other types are ignored.
        onboardingProfile = profile?.profiles?.firstOrNull {
            it.type == Profile.Type.ADULT || it.type == Profile.Type.HOSPITALITY
        }
        val result = onboardingProfile != null

        Logger.log("OnBoardingChecker", "isOnBoardingCompleted: $result")
        return result
    }

    fun isOnBoardingCompletedAsync(callback: (Any?) -> Unit) {
        MainScope().launch {
            callback(isOnBoardingCompleted())
        }
    }

    companion object
}
