/*
 * Stores per-channel audio and subtitle language choices on the active profile. The two setters
 * lowercase the code, check it and pass a copy-edit lambda to setPreference. setPreference then
 * edits or appends that channel's entry, prunes the list and saves the whole profile through
 * selectProfile.
 */
package tv.mirada.iris.domain.profile

import tv.mirada.iris.android.androidinterface.model.profiles.ChannelPreferences
import tv.mirada.iris.android.androidinterface.service.ProfileRepository

class SetChannelPreferenceUseCase(
    val profileRepository: ProfileRepository,
) {
    private companion object {
        private const val MAX_CHANNEL_PREFERENCE = 200
    }
    suspend fun setPreference(
        channelId: String,
        updateFunction: (ChannelPreferences) -> ChannelPreferences,
    ) {
        // Without an active profile the call returns and nothing is saved.
        val profile = profileRepository.getActiveProfile() ?: return
        val newPreferences = profile.channelPreferences?.toMutableList() ?: mutableListOf()
        val index = newPreferences.indexOfFirst { it.channelId == channelId }
        if (index >= 0) {
            newPreferences[index] = updateFunction(newPreferences[index])
        } else {
            newPreferences.add(updateFunction(ChannelPreferences(channelId, null, null)))
            // If an append pushes the list past 200 and the new entry has a language, the oldest
            // entry at index 0 is dropped, so 201 entries go back to 200.
            if (newPreferences.size > MAX_CHANNEL_PREFERENCE && newPreferences.isNotEmpty() &&
                (newPreferences.last().audioLanguage != null || newPreferences.last().subtitlesLanguage != null)
            ) {
                newPreferences.removeAt(0)
            }
        }
        // Entries with both languages null are removed, so clearing both languages of a channel
        // deletes its entry.
        newPreferences.removeAll { it.audioLanguage == null && it.subtitlesLanguage == null }
        profileRepository.selectProfile(profile.copy(channelPreferences = newPreferences))
    }

    suspend fun setAudioLanguage(channelId: String, language: String?) {
        val newLanguage = language?.lowercase()
        // Only null, which clears the language, or exactly three letters pass, so "ENG" is stored
        // as "eng". Any other value is ignored without error.
        if (newLanguage == null || newLanguage.matches("^[a-z]{3}\$".toRegex())) {
            setPreference(channelId) { it.copy(audioLanguage = newLanguage) }
        }
    }

    suspend fun setSubtitlesLanguage(channelId: String, language: String?) {
        val newLanguage = language?.lowercase()
        if (newLanguage == null || newLanguage.matches("^[a-z]{3}\$".toRegex())) {
            setPreference(channelId) { it.copy(subtitlesLanguage = newLanguage) }
        }
    }
}
