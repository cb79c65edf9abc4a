package tv.mirada.iris.android.player.adverts

import android.widget.FrameLayout

import com.google.android.exoplayer2.ExoPlayer

/**
 * The view an ad player renders into, plus an overlay that advertisers can draw on.
 */
interface AdVideoView {
    /**
     * The overlaying View for the AdVideo
     * this overlay will show ontop of the player
     */
    val overlay: FrameLayout

    /**
     * Set the Aspect ratio of the View
     *
     * @param aspectRatio - The aspect ratio of the view
     */
    fun setAspectRatio(aspectRatio: Float)

    /**
     * Set the Player to be displayed on the view
     *
     * @param exoPlayer the player to render
     */
    fun setPlayer(exoPlayer: ExoPlayer)

    /**
     * Show the surface that the player is rendered to
     */
    fun showSurface()

    /**
     * Hide the surface that the player is rendered to
     */
    fun hideSurface()
}
