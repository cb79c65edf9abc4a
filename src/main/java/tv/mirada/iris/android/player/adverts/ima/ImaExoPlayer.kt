/*
 * Plays IMA ads through a lazily built ExoPlayer and reports its state back to the IMA callbacks
 * and to the AdPlayer listeners. loadAd builds the player on first use and appends each ad URL as
 * a media item, preparing the player only when the first item arrives. playAd then starts playback
 * and launches a coroutine that polls getAdProgress every 100 ms. The Player.Listener forwards
 * buffering, errors, the end of playback and position jumps, and notifyAdEnded cancels the polling
 * job. release tears the player down and resets the per-ad state so the next loadAd builds a fresh
 * player.
 */
package tv.mirada.iris.android.player.adverts.ima

import android.content.Context

import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import tv.mirada.iris.android.player.PlayerLogger
import tv.mirada.iris.android.player.adverts.AdVideoView
import tv.mirada.iris.android.player.exoplayer.BandwidthMeterProvider

class ImaExoPlayer(
    private val context: Context,
    coroutineContext: CoroutineContext,
    private val playerView: AdVideoView,
) : AdPlayer {

    /**
     * The exoplayer instance
     */
    private var exoPlayer: ExoPlayer? = null

    /**
     * The scope used for polling the ad progress
     */
    private val scope = CoroutineScope(coroutineContext)

    /**
     * Setup listeners for [VideoAdPlayer.VideoAdPlayerCallback]
     */
    private val callbacks = ArrayList<VideoAdPlayer.VideoAdPlayerCallback>()

    /**
     * Listener for [AdPlayer.Listener]
     */
    private val adPlayerListeners = ArrayList<AdPlayer.Listener>()

    /**
     * Job used for polling the ad progress
     */
    private var playbackJob: Job? = null

    /**
     * The current ad media info being played
     */
    private var currentAdMediaInfo: AdMediaInfo? = null

    /**
     * Flag storing whether the first frame has been rendered
     */
    private var firstFrameRendered = false

    /**
     * Listens to the exoplayer playback state and proxies it to the callbacks
     */
    private val playerListener = object : Player.Listener {

        // Reports onPlaying to the AdPlayer listeners once per player; the flag is only cleared by
        // release, so later ads in the same player do not report it again.
        override fun onRenderedFirstFrame() {
            super.onRenderedFirstFrame()
            if (!firstFrameRendered) {
                PlayerLogger.debug("ImaExoPlayer", "on first frame rendered")
                adPlayerListeners.forEach {
                    it.onPlaying()
                }
                firstFrameRendered = true
            }
        }

        // Only shows the surface when playback starts; hiding it happens in release, not when
        // playback pauses.
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                PlayerLogger.debug("ImaExoPlayer", "ad player started")
                playerView.showSurface()
            }
        }

        // Other states, such as READY and IDLE, are not forwarded.
        override fun onPlaybackStateChanged(state: Int) {
            when (state) {
                Player.STATE_BUFFERING -> {
                    callbacks.forEach { it.onBuffering(currentAdMediaInfo) }
                }
                Player.STATE_ENDED -> {
                    notifyAdEnded(this@ImaExoPlayer)
                }
            }
        }

        // Every discontinuity, whatever its reason, counts as the end of the current ad. This
        // covers the move from one queued media item to the next, where STATE_ENDED is not reached
        // until the last item; a seek also lands here.
        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {
            notifyAdEnded(this@ImaExoPlayer)
        }

        // The PlaybackException itself is not passed on; callbacks only receive the current ad
        // info.
        override fun onPlayerError(error: PlaybackException) {
            callbacks.forEach {
                it.onError(currentAdMediaInfo)
            }
        }
    }

    override fun playAd(adMediaInfo: AdMediaInfo?) {
        PlayerLogger.debug("ImaExoPlayer", "playAd $adMediaInfo")
        // Skips a repeat call for the ad already recorded as current (compared with equals), and
        // any call made before loadAd has created the player.
        if (currentAdMediaInfo != adMediaInfo && exoPlayer != null) {
            currentAdMediaInfo = adMediaInfo
            playerView.setPlayer(exoPlayer!!)
            exoPlayer!!.playWhenReady = true
            callbacks.forEach { it.onPlay(adMediaInfo) }
            // Poll the ad progress and forward it to the callbacks
            playbackJob = scope.launch {
                while (true) {
                    withContext(Dispatchers.Main) {
                        val progress = getAdProgress()
                        callbacks.forEach {
                            it.onAdProgress(adMediaInfo, progress)
                        }
                    }
                    delay(100)
                }
            }
        } else {
            PlayerLogger.debug(
                "ImaExoPlayer",
                "Skyping playAd because the media info is the same or player=${exoPlayer}"
            )
        }
    }

    /**
     * Return the progress of the current ad playing
     */
    override fun getAdProgress(): VideoProgressUpdate = exoPlayer?.let {
        // Reports a real position only while playback is requested, the duration is known and
        // positive, and the player is not idle; for example, position 5000 and duration 30000 ms
        // give VideoProgressUpdate(5000, 30000).
        if (it.playWhenReady && it.duration > 0 && it.playbackState != Player.STATE_IDLE) {
            VideoProgressUpdate(it.currentPosition, it.duration)
        } else {
            VideoProgressUpdate.VIDEO_TIME_NOT_READY
        }
    } ?: VideoProgressUpdate.VIDEO_TIME_NOT_READY

    override fun loadAd(adMediaInfo: AdMediaInfo?, adPodInfo: AdPodInfo?) {
        PlayerLogger.debug("ImaExoPlayer", "loadAd ${adMediaInfo?.url} $adPodInfo")
        // The player is built once and reused by every later loadAd until release clears it; the
        // shared bandwidth meter is used if one exists, otherwise one is created.
        if (exoPlayer == null) {
            val renderer = DefaultRenderersFactory(context)
            exoPlayer = ExoPlayer.Builder(
                context, renderer
            )
                .setTrackSelector(DefaultTrackSelector(context))
                .setBandwidthMeter(
                    BandwidthMeterProvider.bandwidthMeter
                        ?: BandwidthMeterProvider.create(context)
                )
                .build()
            exoPlayer!!.addListener(playerListener)
            exoPlayer!!.playWhenReady = false
        }
        // adMediaInfo must not be null here; each ad is appended to the playlist, so several ads
        // of a pod play in sequence.
        exoPlayer!!.addMediaItem(
            MediaItem.Builder()
                .setUri(adMediaInfo!!.url)
                .build()
        )
        // Only the first item prepares the player, and later items join the prepared playlist;
        // playWhenReady stays false so nothing plays until playAd.
        if (exoPlayer!!.mediaItemCount == 1) {
            exoPlayer!!.prepare()
            exoPlayer!!.playWhenReady = false
        }
        callbacks.forEach { it.onLoaded(adMediaInfo) }
    }

    override fun addCallback(playerCallback: VideoAdPlayer.VideoAdPlayerCallback) {
        PlayerLogger.debug("ImaExoPlayer", "addCallback $playerCallback")
        callbacks.add(playerCallback)
    }

    override fun getVolume(): Int {
        return 100
    }

    override fun pauseAd(adMediaInfo: AdMediaInfo?) {
        PlayerLogger.debug("ImaExoPlayer", "pauseAd $adMediaInfo")
    }

    /**
     * Cancels the polling job. Callbacks and listeners
     * remain registered for the next player.
     */
    override fun release() {
        PlayerLogger.debug("ImaExoPlayer", "release")
        // Polling stops first, so no tick reads the player after it is released.
        playbackJob?.cancel()
        playerView.hideSurface()
        currentAdMediaInfo = null
        exoPlayer?.removeListener(playerListener)
        exoPlayer?.release()
        exoPlayer = null
        // Resetting the flag lets the next player report onPlaying again.
        firstFrameRendered = false
    }

    override fun removeCallback(playerCallback: VideoAdPlayer.VideoAdPlayerCallback) {
        PlayerLogger.debug("ImaExoPlayer", "removeCallback $playerCallback")
        callbacks.remove(playerCallback)
    }

    override fun stopAd(adMediaInfo: AdMediaInfo?) {
        PlayerLogger.debug("ImaExoPlayer", "stopAd $adMediaInfo")
    }

    companion object {
        /**
         * Stops the progress polling and passes the current ad info to each callback;
         * currentAdMediaInfo stays set until release.
         */
        fun notifyAdEnded(player: ImaExoPlayer) {
            PlayerLogger.debug("ImaExoPlayer", "onEnded")
            player.playbackJob?.cancel()
            player.callbacks.forEach { callback ->
                callback.onEnded(player.currentAdMediaInfo)
            }
        }
    }

    override fun removeListener(listener: AdPlayer.Listener) {
        adPlayerListeners.remove(listener)
    }

    /**
     * Listeners added here receive onPlaying when the first frame is rendered.
     */
    fun addAdPlayerListener(listener: AdPlayer.Listener) {
        adPlayerListeners.add(listener)
    }
}
