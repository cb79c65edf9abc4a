/*
 * Moves ad breaks through their lifecycle, with each call to handleAdBreak acting on that break's
 * current status. Breaks are looked up by id in breaksById and queued in pendingBreaks.
 * playNextBreak takes the queue head into currentAdBreak and handles it, and the finished branch
 * removes the break and may chain to the next one. The flags startPending, contentPaused,
 * adsPlaying and blackout are shared across calls and decide when playerProxy is asked to pause,
 * resume or black out content. stopAdBreaks resets this state and cancels coroutines launched in
 * scope.
 */
package unnamed

import tv.mirada.iris.android.player.PlayerProxy
import android.util.Log

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * handleAdBreak dispatches on the break's current status, so it can be called repeatedly for the
 * same id as that status advances.
 */
class AdBreakManager(
    coroutineContext: CoroutineContext,
    private val adBreakSource: AdBreakSource,
    private val playerProxy: PlayerProxy
) : AdBreakHandler {
    private var adsManager: AdsManagerHandle? = null
    /**
     * Order matters: playNextBreak takes the first entry.
     */
    private val pendingBreaks = BreakQueue()
    /**
     * Insertion-ordered; entries leave through removeAdBreak or are wiped by stopAdBreaks.
     */
    private val breaksById = linkedMapOf<String, AdBreakState>()
    private val scope = CoroutineScope(coroutineContext)
    /**
     * Read when a break reaches LoadedPhase, and cleared there and in removeAdBreak.
     */
    private var startPending = false
    private var contentPaused = false
    /**
     * Last state sent to the player, so setContentBlackout notifies only on a change.
     */
    private var blackout = false
    var loadJob: LoadJob? = null
    /**
     * Incremented once per finished break with a non-null error code; stopAdBreaks resets it to 0.
     */
    var failedBreaks = 0
    /**
     * Set in the PLAYING branch and cleared when a break finishes with content paused or by
     * stopAdBreaks. While it is true, a newly loaded break is released instead of started.
     */
    private var adsPlaying = false
    var currentAdBreak: AdBreakState? = null

    override fun handleAdBreak(adBreakId: String) {
        breaksById[adBreakId]?.let { adBreak ->
            adBreak as AdBreakSession
            when (adBreak.status) {
                AdBreakPhase.SELECTED -> {
                    Log.d("AdsManager", "AdBreak $adBreakId selected for load")
                    adBreak.updateStatus(LoadingPhase)
                    Log.d("AdBreak", "${adBreak.id}: Loading for ${adBreak.adTagUrl}")
                    // The status is set to LoadingPhase first, so a later call for this id during
                    // loading only logs.
                    adBreak.loadAds()
                    // start scheduler
                    when (val position = adBreak.marker) {
                        is PlaybackDurationMarker -> {
                            val positionMilliSeconds = position.durationMs
                            Log.d(
                                "AdsManager",
                                "AdBreak $adBreakId scheduling for ${DurationFormatter.format(positionMilliSeconds)}"
                            )
                            // Launched in scope, whose child jobs stopAdBreaks cancels.
                            scope.launch { startAdBreaksWhenReady(positionMilliSeconds, adBreak, adBreakId) }
                        }
                        PrerollMarker -> Log.d("AdsManager", "AdBreak $adBreakId is preroll, scheduler not required")
                    }
                }
                LoadingPhase -> Log.d("AdsManager", "AdBreak $adBreakId loading")
                LoadedPhase -> {
                    Log.d("AdsManager", "AdBreak $adBreakId loaded")
                    val position = adBreak.marker
                    // Only a preroll, or a break with startPending set, starts here. For example,
                    // a midroll reaching LoadedPhase with startPending false only logs.
                    if (startPending || position is PrerollMarker) {
                        if (startPending) {
                            Log.d("AdsManager", "AdBreak $adBreakId reached while loading, starting now")
                        } else {
                            Log.d("AdsManager", "AdBreak $adBreakId is preroll and loaded, start as soon as possible")
                        }
                        startPending = false
                        // If a break is already playing, this one is released so it does not start
                        // over the playing one.
                        if (adsPlaying) {
                            adBreak.release()
                        } else {
                            adBreak.updateStatus(AdBreakPhase.PREPARING)
                            adBreak.adsManager?.start()
                        }
                    }
                }
                AdBreakPhase.PREPARING -> Log.d("AdsManager", "AdBreak $adBreakId preparing to play")
                AdBreakPhase.PLAYING -> {
                    Log.d("AdsManager", "AdBreak $adBreakId playing")
                    adsPlaying = true
                    // Tells the finished branch to send the matching resume request.
                    contentPaused = true
                    playerProxy.onContentPauseRequested()
                    val position = adBreak.marker
                    if (position is PrerollMarker) {
                        setContentBlackout(audioOnly = false)
                    }
                }
                is FinishedStatus -> {
                    Log.d("AdsManager", "AdBreak $adBreakId finished")
                    val position = adBreak.marker
                    if (position is PrerollMarker) {
                        setContentBlackout(audioOnly = false)
                    }

                    val status = adBreak.status as FinishedStatus
                    val error = adBreak.status as FinishedStatus
                    val errorCode = status.errorCode
                    // A non-null error code is logged and counted in failedBreaks.
                    if (errorCode != null) {
                        Log.e("AdsManager", "AdBreak $adBreakId error code: $errorCode ${error.errorMessage}")
                        failedBreaks += 1
                    }
                    // Resume is sent only if this manager paused content, so a break that ends
                    // before PLAYING resumes nothing.
                    if (contentPaused) {
                        playerProxy.onContentResumeRequested()
                        contentPaused = false
                        adsPlaying = false
                    }
                    // Removal comes first, so currentAdBreak is null below when the finished break
                    // was the current one.
                    removeAdBreak(adBreak)
                    // With loadJob null the chain yields null, not true, so nothing chains. Only a
                    // present, uncancelled loadJob lets the next queued break play.
                    if (currentAdBreak == null && loadJob?.isCancelled?.not() == true) {
                        playNextBreak()
                    }
                }
            }
        } ?: Log.e("AdsManager", "AdBreak $adBreakId not found!")
    }

    /**
     * Takes the next queued ad break, makes it the current one and handles it.
     */
    fun playNextBreak() {
        if (!pendingBreaks.isEmpty()) {
            // The break is then found again by id, so it must also be in breaksById, or only an
            // error is logged.
            currentAdBreak = pendingBreaks.removeFirst()

            handleAdBreak((currentAdBreak!! as AdBreakSession).id)
        }
    }

    /**
     * Removes the ad break from the queue and the lookup map, releasing it first if it is the current one.
     *
     * @param adBreak the ad break to remove
     */
    fun removeAdBreak(adBreak: AdBreakState) {
        // Reference equality: only the exact current instance is released.
        if (adBreak === currentAdBreak) {
            adBreak.release()
            currentAdBreak = null
            startPending = false
        }
        pendingBreaks.remove(adBreak)
        breaksById.remove(adBreak.id)
    }

    /**
     * Starts or ends the content blackout on the player, if the state changes.
     *
     * @param audioOnly true to start the content blackout, false to end it.
     */
    fun setContentBlackout(audioOnly: Boolean) {
        // Two calls in a row with false produce at most one onContentBlackoutEnded.
        if (blackout != audioOnly) {
            blackout = audioOnly
            if (audioOnly) {
                playerProxy.onContentBlackoutStarted()
            } else {
                playerProxy.onContentBlackoutEnded()
            }
        }
    }

    fun stopAdBreaks() {
        Log.d("AdsManager", "stop")
        loadJob?.cancel()
        adsManager = null
        // Runs before the clears, so the current break is released and startPending is reset.
        currentAdBreak?.let(::removeAdBreak)
        pendingBreaks.clear()
        breaksById.clear()
        failedBreaks = 0
        // cancel the coroutines still running in this scope, e.g. scheduled ad breaks
        scope.coroutineContext[Job]?.children?.let { children ->
            children.forEach {
                // Only children are cancelled; the scope's own Job stays active for later
                // launches.
                it.cancel()
            }
        }
        adsPlaying = false
    }
}
