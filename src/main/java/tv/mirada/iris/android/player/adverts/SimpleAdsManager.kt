/*
 * Plays advert breaks from an AdBreakProvider one at a time, driving each break by its status
 * changes. start collects the provider's flow in a coroutine, attaching this manager as listener
 * and queueing each break; when no break is current, the next is taken and handled as Created,
 * which loads it and may wait through the scheduler. Loaded starts a preroll or an overdue break,
 * Playing and Finished report to the AdListener, and Finished releases the break and moves on.
 * pause makes due breaks be released instead of started, and stop cancels work and clears all
 * queued state.
 */
package tv.mirada.iris.android.player.adverts

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.launch

import tv.mirada.iris.android.player.PlayerLogger

/**
 * SimpleAdsManager is a simple [AdsManager] that supports playback and scheduling of [AdBreak]s
 */
class SimpleAdsManager(coroutineContext: MainCoroutineDispatcher, private val scheduler: AdsManager.Scheduler, private val adListener: AdsManager.AdListener) : AdsManager, AdBreak.Listener {

    /**
     * The collector from start and the scheduler waits run here; stop cancels only this scope's
     * children, so the scope can serve a later start.
     */
    private val scope = CoroutineScope(coroutineContext)

    /**
     * Breaks in arrival order, not yet selected; playNext takes from the front.
     */
    private val pendingBreaks = ArrayDeque<AdBreak>()

    /**
     * Lets onStatusChanged find a break by id until removeAdBreak drops it; a later break with the
     * same id replaces the earlier entry.
     */
    private val breaksById = LinkedHashMap<String, AdBreak>()

    /**
     * Null means the manager is idle, so the next arriving or queued break is selected at once.
     */
    private var currentAdBreak: AdBreak? = null

    /**
     * Finished only moves on to the next break while this job exists and is not cancelled.
     */
    private var startJob: Job? = null

    /**
     * Set when a scheduled break comes due while still Loading, so its Loaded status starts it
     * instead.
     */
    private var awaitingPreroll = false

    private var provider: AdBreakProvider? = null

    /**
     * On Playback start the AdsManager will emit an AdStart event
     */
    private var adsActive = false

    /**
     * The amount of ads that have been successfully played since the AdsManager was started.
     * This amount is reset when the AdsManager is stopped.
     */
    override var playedCount: Int = 0
        private set

    /**
     * The AdsManager is paused or not.
     * AdBreaks reached while paused are stopped and released instead of started
     */
    private var paused = false

    /**
     * Whether a preroll AdBreak is pending; changes are reported
     * through onAdsPaused and onAdsResumed
     */
    private var playing = false
        set(value) {
            // The listener is called only on a real change, so several preroll arrivals report a
            // single onAdsPaused.
            if(field != value) {
                field = value

                when(value) {
                    true -> adListener.onAdsPaused()
                    false -> adListener.onAdsResumed()
                }
            }
        }

    /**
     * Will indicate if the AdsManager has been started or not
     */
    override val isStarted: Boolean
        get() = provider != null

    /**
     * onStatusChanged will be called on the AdBreak.Listener when the AdBreakStatus changes
     *
     * @param adBreakId - The Id of the AdBreak
     */
    override fun onStatusChanged(adBreakId: String) {
        // Ids no longer in the map, such as after stop has cleared it, are only logged.
        val ab = breaksById[adBreakId]
        if (ab != null) {
            when (ab.status) {
                AdBreak.Status.Created -> {
                    PlayerLogger.debug(TAG, "AdBreak $adBreakId selected for load")
                    // Loading is requested before any wait, so the break can load during the
                    // scheduled delay.
                    ab.load()
                    when (val breakMarker = ab.marker) {
                        AdBreak.Marker.Preroll -> {
                            PlayerLogger.debug(TAG, "AdBreak $adBreakId is preroll, scheduler not required")
                        }
                        is AdBreak.Marker.PlaybackDuration -> {
                            val duration = breakMarker.duration
                            PlayerLogger.debug(TAG, "AdBreak $adBreakId scheduling for $duration")
                            // The wait runs in a coroutine so this callback returns at once; when
                            // it ends, the break's status at that moment decides what happens.
                            scope.launch {
                                scheduler.delay(duration)
                                when (ab.status) {
                                    is AdBreak.Status.Loaded -> {
                                        PlayerLogger.debug(TAG, "AdBreak $adBreakId reached, starting")
                                        // While paused, a due break is discarded rather than
                                        // played.
                                        if (paused) {
                                            ab.stop()
                                            ab.release()
                                        }
                                        else {
                                            ab.start()
                                        }
                                    }
                                    AdBreak.Status.Loading -> {
                                        PlayerLogger.debug(TAG, "AdBreak $adBreakId reached, but not loaded yet")
                                        awaitingPreroll = true
                                    }
                                    else -> {
                                        // no-op
                                    }
                                }
                            }
                        }
                        is AdBreak.Marker.PtsValue -> {
                            TODO("Not supported for this implementation")
                        }
                    }
                }
                AdBreak.Status.Loading -> {
                    PlayerLogger.debug(TAG, "AdBreak $adBreakId loading")
                }
                AdBreak.Status.Loaded -> {
                    PlayerLogger.debug(TAG, "AdBreak $adBreakId loaded")
                    // Only a preroll or a break that came due during loading starts on Loaded; a
                    // scheduled break that loads early waits for its delay.
                    if (awaitingPreroll || ab.marker is AdBreak.Marker.Preroll) {
                        if (awaitingPreroll) {
                            PlayerLogger.debug(TAG, "AdBreak $adBreakId reached while loading, starting now")
                        }
                        else {
                            PlayerLogger.debug(TAG, "AdBreak $adBreakId is preroll and loaded, start as soon as possible")
                        }

                        // Cleared here so the next break's Loaded does not start it early.
                        awaitingPreroll = false

                        if (paused) {
                            ab.stop()
                            ab.release()
                        }
                        else {
                            ab.start()
                        }
                    }
                }
                AdBreak.Status.PlayPreparing -> {
                    PlayerLogger.debug(TAG, "AdBreak $adBreakId preparing to play")
                }
                AdBreak.Status.Playing -> {
                    PlayerLogger.debug(TAG, "AdBreak $adBreakId playing")
                    adsActive = true
                    adListener.onAdsStarted()
                    // A playing preroll sets playing to false, which reports onAdsResumed.
                    if (ab.marker is AdBreak.Marker.Preroll) {
                        playing = false
                    }
                }
                is AdBreak.Status.Finished -> {
                    PlayerLogger.debug(TAG, "AdBreak $adBreakId finished")
                    if (ab.marker is AdBreak.Marker.Preroll) {
                        playing = false
                    }
                    // A null error code counts as success: Finished() raises playedCount by one,
                    // while Finished with a code only logs it.
                    val errorCode = (ab.status as AdBreak.Status.Finished).errorCode
                    if (errorCode != null) {
                        PlayerLogger.error(TAG, "AdBreak $adBreakId error code: $errorCode ${(ab.status as AdBreak.Status.Finished).errorMessage}")
                    }
                    else {
                        playedCount++
                    }

                    // onAdsFinished is sent only if onAdsStarted was sent for the break.
                    if (adsActive) {
                        adListener.onAdsFinished()
                        adsActive = false
                    }

                    removeAdBreak(ab)

                    // The chain continues to the next queued break unless stop has cancelled the
                    // start job.
                    if (currentAdBreak == null && startJob?.isCancelled == false) {
                        playNext()
                    }
                }
            }
        }
        else {
            PlayerLogger.error(TAG, "AdBreak $adBreakId not found!")
        }

    }

    override fun start(provider: AdBreakProvider) {
        PlayerLogger.debug(TAG, "start")
        this.provider = provider
        provider.start()
        // The collection runs on the scope until the flow ends or stop cancels it.
        startJob = scope.launch {
            provider.adBreaks.collect { adBreak ->
                adBreak.attach(this@SimpleAdsManager)

                // A preroll arrival sets playing, which reports onAdsPaused.
                if(adBreak.marker is AdBreak.Marker.Preroll) {
                    playing = true
                }

                pendingBreaks.addLast(adBreak)
                breaksById[adBreak.id] = adBreak

                // A break arriving while another is current waits in the queue until that one
                // finishes.
                if (currentAdBreak == null) {
                    playNext()
                }
            }
        }
    }

    /**
     * Selecting a break replays its current status through onStatusChanged, normally Created,
     * which starts its load; an empty queue leaves the manager idle.
     */
    private fun playNext() {
        if (!pendingBreaks.isEmpty()) {
            val first = pendingBreaks.removeFirst()
            currentAdBreak = first
            onStatusChanged(first.id)
        }
    }

    /**
     * Only the current break is stopped and released; any other break is just dropped from the
     * queue and the map.
     */
    private fun removeAdBreak(currentAdBreak: AdBreak) {
        if (currentAdBreak == this.currentAdBreak) {
            currentAdBreak.stop()
            currentAdBreak.release()
            this.currentAdBreak = null
            awaitingPreroll = false
        }
        pendingBreaks.remove(currentAdBreak)
        breaksById.remove(currentAdBreak.id)
    }

    /**
     * Pause ads from being played by the AdsManager. This will
     * stop loaded AdBreaks from playing.
     */
    override fun pause() {
        // This only sets a flag that is checked when a break is due to start; a break already
        // playing is not stopped.
        paused = true
    }

    /**
     * Allow resuming ad playback by the AdsManager.
     */
    override fun resume() {
        paused = false
    }

    /**
     * Stop the Listener from playing any more [AdBreak]s from the supplied [AdBreakProvider].
     */
    override fun stop() {
        PlayerLogger.debug(TAG, "stop")
        // Collection is cancelled first so no new break arrives while state is torn down.
        startJob?.cancel()
        provider?.stop()
        provider = null

        currentAdBreak?.let {
            removeAdBreak(it)
        }

        pendingBreaks.clear()
        breaksById.clear()
        playedCount = 0

        // Cancelling the children stops pending scheduler waits, so no scheduled break starts
        // after stop.
        scope.coroutineContext[Job.Key]?.run {
            children.forEach {
                it.cancel()
            }
        }
        // paused and playing are cleared, but adsActive keeps its value across a stop.
        paused = false
        // If a preroll was pending, this change reports onAdsResumed.
        playing = false
    }

    companion object {
        private const val TAG = "AdsManager"
    }
}
