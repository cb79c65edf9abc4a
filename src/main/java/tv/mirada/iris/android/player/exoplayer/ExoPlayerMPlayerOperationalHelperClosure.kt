package tv.mirada.iris.android.player.exoplayer

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import tv.mirada.iris.android.player.model.StreamingPlayerAsset

/**
 * Exposes wrapper state to PlayerOperationalHelper; each getter reads live values and falls back
 * to 0 or null when the player parts are absent.
 */
class ExoPlayerMPlayerOperationalHelperClosure(private val exoPlayer: ExoPlayer) :
    PlayerOperationalHelper.PlayerInterface {
    /**
     * Offline and other assets read as null.
     */
    override val asset: StreamingPlayerAsset?
        get() {
            val asset = exoPlayer.currentAsset
            return if (asset is StreamingPlayerAsset) {
                asset
            } else {
                null
            }
        }
    override val player: com.google.android.exoplayer2.ExoPlayer?
        get() = exoPlayer.mediaPlayer
    override val duration: Long
        get() {
            // Reports total bytes held by the load control allocator, or 0 without one.
            return if (exoPlayer.loadControl != null
                && exoPlayer.loadControl!!.allocator != null
            ) exoPlayer.loadControl!!.allocator.totalBytesAllocated.toLong() else 0
        }
    override val currentWindowIndex: Int
        get() = exoPlayer.getAudioRendererIndex()
    override val trackSelector: DefaultTrackSelector?
        get() = exoPlayer.trackSelector
    /**
     * Reports the bandwidth meter's bitrate estimate, or 0 when there is no meter.
     */
    override val liveWindowStart: Long
        get() = exoPlayer.bandwidthMeter?.bitrateEstimate ?: 0
    override val bufferedPosition: Long
        get() = exoPlayer.getBufferedPosition()
    override val position: Long
        get() = exoPlayer.getPosition()
    /**
     * Returns the index of the first video renderer, or 0 when there is none or no player.
     */
    override val playbackState: Int
        get() {
            return if (exoPlayer.mediaPlayer != null) {
                for (rendererIndex in 0 until exoPlayer.mediaPlayer!!.rendererCount) {
                    if (exoPlayer.mediaPlayer!!.getRendererType(rendererIndex) == C.TRACK_TYPE_VIDEO) {
                        return rendererIndex
                    }
                }
                0
            } else {
                0
            }
        }

    override fun stopPlayback() {
    }
}
