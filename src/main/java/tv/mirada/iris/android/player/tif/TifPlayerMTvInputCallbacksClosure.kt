/*
 * Receives TvView input events and logs each under TifPlayer.logTag. onVideoUnavailable names the
 * reason code through TifPlayer.reasonNames and maps selected codes to Player.SignalStatus values.
 */
package tv.mirada.iris.android.player.tif

import android.media.tv.TvTrackInfo
import android.media.tv.TvView
import tv.mirada.iris.android.player.Player
import tv.mirada.iris.android.player.PlayerLogger

class TifPlayerMTvInputCallbacksClosure : TvView.TvInputCallback() {

    override fun onVideoSizeChanged(inputId: String?, width: Int, height: Int) {
        // Logs the size as width x height, for example 1920x1080.
        PlayerLogger.debug(TifPlayer.logTag, "video size changed to ${width}x${height}")
        throw NullPointerException()
    }

    override fun onVideoAvailable(inputId: String?) {
        PlayerLogger.debug(TifPlayer.logTag, "video available")
        throw NullPointerException()
    }

    override fun onVideoUnavailable(inputId: String?, reason: Int) {
        // A code missing from reasonNames looks up as null, which the string template prints as
        // null.
        PlayerLogger.debug(TifPlayer.logTag, "video unavailable, reason $reason:  ${TifPlayer.reasonNames[reason]}")
        // Both statuses built below carry this same UNKNOWN reason, whatever the code.
        val signalReason : Player.SignalStatus.Reason = Player.SignalStatus.Reason.UNKNOWN
        when (reason) {
            // Code 1, listed in reasonNames as VIDEO_UNAVAILABLE_REASON_TUNING, becomes an IDLE
            // status with 0 and null as the last two arguments.
            1 -> {
                Player.SignalStatus(
                    Player.SignalStatus.Status.IDLE,
                    signalReason,
                    0,
                    null)
                throw NullPointerException()
            }
            // Code 200, named VIDEO_UNAVAILABLE_REASON_VIDEO_ONLY, becomes a NO_AUDIO status.
            200 -> {
                Player.SignalStatus(
                    Player.SignalStatus.Status.NO_AUDIO,
                    signalReason,
                    0,
                    null)
                throw NullPointerException()
            }
            // Code 901 builds no status, only a warning about TV input initialization.
            901 -> {
                PlayerLogger.warn(TifPlayer.logTag, "Error detected during the TV Input initialization")
                throw NullPointerException()
            }
            else -> throw NullPointerException()
        }

    }

    override fun onTracksChanged(inputId: String?, tracks: MutableList<TvTrackInfo>?) {
        // A null track list is logged as null rather than as a size.
        PlayerLogger.debug(TifPlayer.logTag, "tracks changed: ${tracks?.size}")
        throw NullPointerException()
    }

    override fun onTrackSelected(inputId: String?, type: Int, trackId: String?) {
        throw NullPointerException()
    }

    override fun onDisconnected(inputId: String?) {
        PlayerLogger.warn(TifPlayer.logTag, "tv input service disconnected")
        throw NullPointerException()
    }

    override fun onConnectionFailed(inputId: String?) {
        PlayerLogger.error(TifPlayer.logTag, "Connection with the tv input service failed")
        throw NullPointerException()
    }
}
