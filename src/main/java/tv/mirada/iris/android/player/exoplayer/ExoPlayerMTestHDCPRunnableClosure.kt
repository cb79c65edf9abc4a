/*
 * Keeps the previous HDCP reading in the player's retryCount field. Each pass compares the fresh
 * connectedHdcpLevel with that value before overwriting it, then reposts this same task on the
 * player's testHandler after a successful read.
 */
package tv.mirada.iris.android.player.exoplayer

import android.media.MediaDrm
import android.media.MediaDrmResetException
import tv.mirada.iris.android.player.PlayerLogger

/**
 * Polls the connected HDCP level every second and notifies listeners when it
 * moves above or drops back to [MediaDrm.HDCP_NONE].
 */
class ExoPlayerMTestHDCPRunnableClosure(private val player: ExoPlayer) : Runnable {

    override fun run() {
        // When the player has no MediaDrm, the task neither checks nor reposts, so polling ends.
        player.mediaDrm?.let { mediaDrm ->
            var exception: Exception? = null
            try {
                val newRetryCount = mediaDrm.connectedHdcpLevel
                PlayerLogger.debug("ExoPlayer", "MediaDRM HDCP old:${player.retryCount} new:$newRetryCount")
                // Fires true only when leaving HDCP_NONE, for example NONE then V1. Moving from V1
                // to V2 notifies nobody.
                if (player.retryCount == MediaDrm.HDCP_NONE && newRetryCount >= MediaDrm.HDCP_V1) {
                    for (listener in player.listeners)
                        listener.onBufferingChanged(true)
                }
                // Fires false only when a level other than NONE falls to NONE.
                if (player.retryCount != MediaDrm.HDCP_NONE && newRetryCount == MediaDrm.HDCP_NONE) {
                    for (listener in player.listeners)
                        listener.onBufferingChanged(false)
                }
                player.retryCount = newRetryCount
                player.testHandler.postDelayed(this, 1000)
            } catch (exc: MediaDrmResetException) {
                exception = exc
            }
            // After a reset the task is not reposted, and the player's stopMediaDrmCheck is
            // called.
            if (exception != null) {
                PlayerLogger.error("ExoPlayer", "Error while getting the hdcp level exception:${exception.stackTrace}")
                player.stopMediaDrmCheck()
            }
        }
    }
}
