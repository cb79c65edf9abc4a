/*
 * Hands out one shared ImaExoPlayer per factory, built on the first createAdPlayer call with
 * Dispatchers.Default for its polling scope and the given surface view.
 */
package tv.mirada.iris.android.player.adverts.ima

import android.content.Context

import kotlinx.coroutines.Dispatchers

import tv.mirada.iris.android.player.adverts.AdVideoSurfaceView
import tv.mirada.iris.android.player.adverts.AdVideoView

class ImaExoPlayerFactory(
    private val context: Context,
    adVideoView: AdVideoSurfaceView
) : ImaAdPlayerFactory {

    /**
     * Cached, so every call returns the same instance, even after that instance's release.
     */
    private var player: ImaExoPlayer? = null

    private val adVideoView: AdVideoView = adVideoView

    override fun createAdPlayer(): ImaExoPlayer {
        if (player == null) {
            player = ImaExoPlayer(
                context,
                Dispatchers.Default,
                adVideoView
            )
        }
        return player!!
    }
}
