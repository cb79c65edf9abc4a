/*
 * Supplies the preferred audio and subtitle languages from the active profile. With no active
 * profile, or for any other track type, it returns null.
 */
package tv.mirada.iris.uiframework.player

import tv.mirada.iris.android.player.ITracksManager
import tv.mirada.iris.android.player.Player
import tv.mirada.iris.domain.profile.ActiveProfileUseCase

class PlayerTracksPreferences(private val activeProfileUseCase: ActiveProfileUseCase) : ITracksManager.TracksPreferences {

    override fun getPreferredLanguage(trackType: Player.TrackType): String? {
        val activeProfile = activeProfileUseCase.getActiveProfile() ?: return null
        return when (trackType) {
            Player.TrackType.AUDIO -> activeProfile.audioLang
            // A stored UNSET value, in any letter case, counts as no subtitle preference.
            Player.TrackType.SUBTITLE -> activeProfile.subtitlesLang.takeUnless { it == null || "UNSET".equals(it, ignoreCase = true) }
            else -> null
        }
    }
}
