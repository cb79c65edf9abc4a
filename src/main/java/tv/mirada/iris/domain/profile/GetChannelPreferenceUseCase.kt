/*
 * Looks up the audio language saved for one channel on the active profile.
 */
package tv.mirada.iris.domain.profile

class GetChannelPreferenceUseCase(
    val activeProfileUseCase: ActiveProfileUseCase
) {
    /**
     * Returns null when there is no active profile, no preferences or no matching channel; the
     * first match wins.
     */
    fun getChannelPreference(channelId: String): String? {
        return activeProfileUseCase.getActiveProfile()
            ?.channelPreferences
            ?.firstOrNull { it.channelId == channelId }
            ?.audioLanguage
    }
}
