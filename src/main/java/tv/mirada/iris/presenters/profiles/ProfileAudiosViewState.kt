/*
 * View state pairing the selected audio language with its profile and an optional error.
 */
package tv.mirada.iris.presenters.profiles

import tv.mirada.iris.android.androidinterface.model.profiles.Profile

data class ProfileAudiosViewState(
    val currentAudioLang: String,
    val currentProfile: Profile?,
    val error: Throwable?
)
