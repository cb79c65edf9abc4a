/*
 * Polls an ExoPlayer once per second on the Android main thread. On each tick it hands the
 * listener the player's position, buffered position, content duration, ad flag, play-when-ready
 * flag and playback state. startTicker adds one interval subscription to a shared
 * CompositeDisposable, and destroyTicker clears every subscription added so far.
 */
package id.brisaza.exoplayer.helper.positionticker

import com.google.android.exoplayer2.ExoPlayer
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class ExoPositionTicker {

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    var listener: OnTickPlayerPositionListener? = null

    interface OnTickPlayerPositionListener {
        fun onPlayerPositionTicked(
            curPosition: Long,
            bufferedPosition: Long,
            totalDuration: Long,
            isPlayingAds: Boolean,
            playWhenReady: Boolean,
            playbackState: Int
        )
    }

    /**
     * Each call adds another subscription, so calling this twice without destroyTicker reports
     * twice per second. The listener is read on every tick and may be set after starting, while a
     * null player still ticks but reports nothing.
     */
    fun startTicker(player: ExoPlayer?) {
        compositeDisposable.add(
            Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    player?.let {
                        listener?.onPlayerPositionTicked(
                            curPosition = player.currentPosition,
                            bufferedPosition = player.bufferedPosition,
                            totalDuration = player.contentDuration,
                            isPlayingAds = player.isPlayingAd,
                            playWhenReady = player.playWhenReady,
                            playbackState = player.playbackState
                        )
                    }
                }, {
                    it.printStackTrace()
                })
        )
    }

    fun destroyTicker() {
        // clear disposes the current subscriptions but keeps the container usable, so startTicker
        // can run again afterwards.
        compositeDisposable.clear()
    }
}
