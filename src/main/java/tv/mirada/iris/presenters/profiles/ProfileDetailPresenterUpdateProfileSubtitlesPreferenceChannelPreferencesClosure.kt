/*
 * Returns a copy of the given channel preferences made with data-class copy, setting only the
 * subtitles language to null.
 */
package tv.mirada.iris.presenters.profiles

import tv.mirada.iris.android.androidinterface.model.profiles.ChannelPreferences

internal object ProfileDetailPresenterUpdateProfileSubtitlesPreferenceChannelPreferencesClosure : (ChannelPreferences) -> ChannelPreferences {

    override fun invoke(preferences: ChannelPreferences): ChannelPreferences {
        return preferences.copy(subtitlesLanguage = null)
    }
}
