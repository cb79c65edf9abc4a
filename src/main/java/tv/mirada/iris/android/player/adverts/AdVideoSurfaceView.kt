/*
 * Renders advert video into a SurfaceView with an overlay FrameLayout stacked above it, both
 * inside an AspectRatioFrameLayout. setPlayer moves the surface and a state listener from any
 * earlier player to the given one. Once that player is ready, the listener sizes the layout to the
 * video's width-to-height ratio. The surface starts invisible and changes only through showSurface
 * and hideSurface.
 */
package tv.mirada.iris.android.player.adverts

import android.content.Context
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player

import tv.mirada.iris.android.player.AspectRatioFrameLayout

class AdVideoSurfaceView(context: Context) : AdVideoView {

    /**
     * The Player for the ad video surface
     */
    private var player: Player? = null

    /**
     * Player listener
     */
    private val playerListener: Player.Listener = object : Player.Listener {
        // Only a ready state with a non-zero video size sets the ratio. For example, 1920 by 1080
        // gives about 1.78, while zero sizes are skipped so no zero or infinite ratio is set.
        override fun onPlaybackStateChanged(playbackState: Int) {
            if (playbackState == Player.STATE_READY) {
                val p = player
                if (p != null && p.videoSize.width != 0 && p.videoSize.height != 0) {
                    val f = (p.videoSize.width.toFloat() / p.videoSize.height.toFloat())
                    aspectRatioLayout.setAspectRatio(f)
                }
            }
        }
    }

    /**
     * Simple ViewGroup for adjusting video aspect
     */
    internal val aspectRatioLayout: AspectRatioFrameLayout = AspectRatioFrameLayout(context)

    /**
     * The Video rendering surface
     */
    private val surfaceView = SurfaceView(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        visibility = View.INVISIBLE
    }

    /**
     * The Primary overlaying view for advertisers
     */
    override val overlay: FrameLayout = FrameLayout(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    init {
        aspectRatioLayout.setResizeMode(3)
        // The overlay is added after the surface, so it is drawn above the video.
        aspectRatioLayout.addView(surfaceView)
        aspectRatioLayout.addView(overlay)
    }

    override fun showSurface() {
        // Posting applies the change on the view's UI thread, so callers need not be on it.
        surfaceView.post {
            surfaceView.visibility = View.VISIBLE
        }
    }

    override fun hideSurface() {
        surfaceView.post {
            surfaceView.visibility = View.INVISIBLE
        }
    }

    override fun setAspectRatio(aspectRatio: Float) {
        aspectRatioLayout.setAspectRatio(aspectRatio)
    }

    override fun setPlayer(exoPlayer: ExoPlayer) {
        val player = player
        val surface = surfaceView
        // The old player is detached and its listener removed before switching, so it stops
        // drawing here and can no longer resize the layout.
        if (player?.isCommandAvailable(Player.COMMAND_SET_VIDEO_SURFACE) == true) {
            player.clearVideoSurfaceView(surface)
        }

        this.player?.removeListener(playerListener)
        this.player = exoPlayer
        exoPlayer.setVideoSurfaceView(surface)
        exoPlayer.addListener(playerListener)
    }
}
