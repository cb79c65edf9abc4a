/*
 * A player view that, after the base class handles a change in content aspect ratio, copies the
 * same ratio to the wrapper's aspectRatioLayout and, when one exists, to the ad video view.
 */
package tv.mirada.iris.android.player.exoplayer

import android.content.Context
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView

class ExoPlayerMExoPlayerViewClosure(private val exoPlayer: ExoPlayer, context: Context) :
    StyledPlayerView(context) {
    override fun onContentAspectRatioChanged(
        contentFrame: AspectRatioFrameLayout?, aspectRatio: Float
    ) {
        super.onContentAspectRatioChanged(contentFrame, aspectRatio)
        exoPlayer.aspectRatioLayout.setAspectRatio(aspectRatio)
        exoPlayer.advertisementControl.adVideoView?.setAspectRatio(aspectRatio)
    }
}
