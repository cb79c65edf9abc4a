/*
 * Deferred action that starts live playback of a channel through the handheld mini player's
 * presenter, with audio and subtitle tracks set around the start. If the handheld has no presenter
 * when the action is invoked, nothing happens.
 */
package tv.mirada.iris.android.androidcomponents.player

import tv.mirada.iris.android.androidinterface.model.Channel
import tv.mirada.iris.android.player.Player

internal class MiniPlayerViewHandheldStartPlayingChannelClosure(
    private val handheld: MiniPlayerViewHandheld,
    private val channel: Channel,
    private val audioLanguage: String?,
    private val audioSelected: Boolean,
    private val noSubtitles: Boolean
): () -> Unit {

    private val subtitleLanguage: String? = null

    override fun invoke() {
        handheld.getPresenter()?.let{ presenter ->

            presenter.enableMetrix()

            // The presenter clears its thumbnails and takes the channel and the LIVE content type
            // before startPlayback, so it already holds the new channel when playback begins.
            presenter.clearThumbnails()
            presenter.setChannel(channel)
            presenter.setContentType(BasicPlayerUIContract.PlayerContentType.LIVE)

            val type = Player.TrackType.AUDIO
            // An audio track is selected before playback starts only when a language is given.
            // With a null language, no audio selection call is made.
            audioLanguage?.let {
                presenter.selectTrack(channel.playable, type, audioLanguage)
            }

            presenter.startPlayback(channel.playable)
            // After playback starts, the audio track type is enabled or disabled according to
            // audioSelected.
            presenter.setTrackEnabled(type, audioSelected)

            // Subtitle tracks are touched only when noSubtitles is false. In that case selectTrack
            // is called either with a language or with null.
            if (!noSubtitles) {
                val type = Player.TrackType.SUBTITLE
                val lang = subtitleLanguage
                val playable = channel.playable
                // The "DISABLED" marker is handled like null: both lead to a selectTrack call with
                // a null language.
                if (lang != null && lang != "DISABLED") {
                    presenter.selectTrack(playable, type, lang)
                } else {
                    presenter.selectTrack(playable, type, null)
                }
            }
        }
    }



}
