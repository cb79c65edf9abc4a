/*
 * Deferred action that starts a trailer at a given offset through the handheld mini player's
 * presenter. It then sets audio and subtitles and, if asked, shows the player. If the handheld has
 * no presenter, nothing happens.
 */
package tv.mirada.iris.android.androidcomponents.player

import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.android.player.Player

internal class MiniPlayerViewHandheldStartPlayingTrailerClosure(
    private val handheld: MiniPlayerViewHandheld,
    private val playable: Playable,
    private val position: Long,
    private val audioSelected: Boolean,
    private val noSubtitles: Boolean,
    private val collapseOnStart: Boolean
) : () -> Unit {

    override fun invoke() {
        handheld.getPresenter()?.let { presenter ->
            presenter.enableMetrix()
            presenter.clearThumbnails()
            presenter.setContentType(BasicPlayerUIContract.PlayerContentType.EXTENDED_INFO_TRAILER)

            // toInt narrows the Long position. Values outside the Int range wrap around rather
            // than failing.
            val positionInt = position.toInt()
            presenter.startPlayback(playable, positionInt)

            // Audio is enabled or disabled after startPlayback, according to audioSelected.
            presenter.setTrackEnabled(Player.TrackType.AUDIO, audioSelected)
            if (!noSubtitles) {
                // Whenever noSubtitles is false, subtitle selection is called with a null
                // language.
                presenter.selectTrack(playable, Player.TrackType.SUBTITLE, null)
            }

            // Showing happens only after playback has been started.
            if (collapseOnStart) {
                handheld.show()
            }
        }
    }
}
