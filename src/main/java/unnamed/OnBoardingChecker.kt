/*
 * Decides whether onboarding is completed by looking for an adult or hospitality profile page. It
 * uses the cached pages and fetches from the repository only when the cache is null or empty; a
 * failed fetch counts as no pages.
 */
package unnamed

class OnBoardingChecker(private val userProfileService: Gateway) {
    var onboardingProfile: LocaleSettings? = null
        private set

    suspend fun isOnboardingCompleted(): Boolean {
        Logger2.log(1, TAG, "Checking if onboarding is completed")
        val cachedPages = userProfileService.cachedPages()
        var pages = cachedPages?.items
        if (pages.isNullOrEmpty()) {
            val result = userProfileService.repository.fetchPages()
            pages = if (result.isSuccessful()) result.data?.items else null
        }


        // This is overwritten on every call, so a miss also clears a profile found by an earlier
        // call.
        onboardingProfile = pages?.firstOrNull { it.ageGroup == AgeGroup.ADULT || it.ageGroup == AgeGroup.HOSPITALITY }
        val result = onboardingProfile != null 
        Logger2.log(1, TAG, "isOnBoardingCompleted: $result")
        return result
    }

    companion object {
        private const val TAG = "OnBoardingChecker"
    }
}
