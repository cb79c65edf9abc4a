/*
 * Tests whether channel preferences still hold any language choice: false only when both subtitles
 * and audio languages are null.
 */
package tv.mirada.iris.presenters.profiles

import tv.mirada.iris.android.androidinterface.model.profiles.ChannelPreferences

internal object ProfileDetailPresenterUpdateProfileAudioPreferenceChannelPreferencesClosure2 : (ChannelPreferences) -> Boolean {
    override fun invoke(preferences: ChannelPreferences): Boolean {
        return preferences.subtitlesLanguage != null || preferences.audioLanguage != null
    }
}
