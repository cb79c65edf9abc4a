/*
 * Adapts the ExoPlayer wrapper to PlayerOperationalHelper.PlayerInterface, answering each query
 * from the wrapper's current asset, player, track selector, load control or bandwidth meter. Where
 * the piece a query reads is missing, most queries give null or 0 instead of throwing.
 */
package tv.mirada.iris.android.player.exoplayer

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import tv.mirada.iris.android.player.model.StreamingPlayerAsset

class ExoPlayerMPlayerOperationalHelperClosure(private val exoPlayer: ExoPlayer) :
    PlayerOperationalHelper.PlayerInterface {
    /**
     * Offline assets and a missing asset both give null.
     */
    override fun getAsset(): StreamingPlayerAsset? {
            val asset = exoPlayer.currentAsset
            return if (asset is StreamingPlayerAsset) {
                asset
            } else {
                null
            }
        }
    override fun getPlayer(): com.google.android.exoplayer2.ExoPlayer? = exoPlayer.mediaPlayer
    /**
     * Reports the bytes that the load control's allocator currently holds, not a duration. It
     * gives 0 when there is no load control or allocator.
     */
    override fun getMaxBufferLength(): Long {
            return if (exoPlayer.loadControl != null
                && exoPlayer.loadControl!!.allocator != null
            ) exoPlayer.loadControl!!.allocator.totalBytesAllocated.toLong() else 0
        }
    override fun getAudioRendererIndex(): Int = exoPlayer.getAudioRendererIndex()
    override fun getTrackSelector(): DefaultTrackSelector? = exoPlayer.trackSelector
    /**
     * Gives 0 when there is no bandwidth meter.
     */
    override fun getNetworkBandwidth(): Long = exoPlayer.bandwidthMeter?.bitrateEstimate ?: 0
    override fun getBufferedPosition(): Long = exoPlayer.getBufferedPosition()
    override fun getPosition(): Long = exoPlayer.getPosition()
    /**
     * Returns the index of the first video renderer. The result is also 0 when there is no player
     * or no video renderer, so those cases look the same as a video renderer at index 0.
     */
    override fun getVideoRendererIndex(): Int {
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

    /**
     * The playback buffer configured in startInternal, which is ExoPlayer's default.
     */
    override fun getBufferForPlaybackMs(): Long = DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_MS.toLong()

    override fun stopPlayback() {
    }
}
