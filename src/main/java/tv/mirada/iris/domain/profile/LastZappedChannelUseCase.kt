/*
 * Tracks per-profile zap history: the current channel and a short most-recent-first list, both
 * kept in ProfileStorage under the active profile's id. zapToChannel updates storage and then
 * notifies registered listeners. Audio and subtitle preference writes are handed off to background
 * coroutines.
 */
package tv.mirada.iris.domain.profile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tv.mirada.iris.uiframework.utils.storage.ProfileStorageSharedPreferenceImpl

open class LastZappedChannelUseCase(
    profileStorage: ProfileStorageSharedPreferenceImpl,
    private val activeProfileUseCase: ActiveProfileUseCase,
    private val setChannelPreferenceUseCase: SetChannelPreferenceUseCase,
    val getChannelPreferenceUseCase: GetChannelPreferenceUseCase
){
    /**
     * Typed as the interface, so this class uses only ProfileStorage operations.
     */
    private val storage: ProfileStorage = profileStorage
    /**
     * A set, so registering the same listener twice keeps one entry.
     */
    private val listeners = HashSet<Listener>()

    /**
     * The zapped channel history of the active profile, most recent first.
     */
    val lastAccededChannels: List<String>
        get() = storage.getZappedChannels(activeProfileUseCase.getActiveProfileId())

    fun getLastZappedChannel(): String? {
        return storage.getLastZappedChannel(activeProfileUseCase.getActiveProfileId())
    }

    /**
     * Forgets the last-zapped channel of the active profile (the live screens do so when no
     * channel is left to show).
     */
    fun clearLastZappedChannel() {
        storage.clearZappedChannels(activeProfileUseCase.getActiveProfileId())
    }

    fun getZappedPreference(channelId: String): String? {
        // Reads the subtitle language, not the audio one, via the other use case's active-profile
        // lookup.
        return getChannelPreferenceUseCase.activeProfileUseCase.getActiveProfile()
            ?.channelPreferences
            ?.firstOrNull { it.channelId == channelId }?.subtitlesLanguage
    }

    fun zapToChannel(channelId: String, saveAsLastZapped: Boolean) {
        val profileId = activeProfileUseCase.getActiveProfileId()
        // The current channel is always stored; the history list changes only when
        // saveAsLastZapped is true.
        storage.setLastZappedChannel(profileId, channelId)
        if (saveAsLastZapped) {
            // Copied into a mutable list before reordering.
            val list = ArrayList(storage.getZappedChannels(profileId))
            list.remove(channelId)
            // Removing first then inserting at 0 moves an existing entry to the front: [A, B, C]
            // zapped to B becomes [B, A, C].
            list.add(0, channelId)
            val limit = 8
            val trimmedList = if (list.size >= limit) {
                // Keeps the first 8 entries, so a 9-entry list after insertion drops its oldest.
                list.subList(0, limit)
            } else {
                list
            }
            storage.saveZappedChannels(profileId, trimmedList)
        }
        // Listeners are told of every zap, even when history was not updated.
        listeners.forEach { it.onZappedChannelChanged() }
    }

    fun setAudioLanguage(channelId: String, language: String?) {
        // Fire-and-forget on a new IO scope: the call returns before the preference is saved and
        // the caller sees no errors.
        CoroutineScope(Dispatchers.IO).launch(
            block = SetChannelPreferenceUseCaseSetAudioLanguageAsyncClosure(setChannelPreferenceUseCase, channelId, language)
        )
    }

    fun setSubtitlesLanguage(channelId: String, language: String?) {
        CoroutineScope(Dispatchers.IO).launch(
            block = SetChannelPreferenceUseCaseSetSubtitlesLanguageAsyncClosure(setChannelPreferenceUseCase, channelId, language)
        )
    }

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    interface Listener {
        fun onZappedChannelChanged()
    }
}
