package tv.mirada.iris.android.player.adverts.ima

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import kotlinx.coroutines.flow.MutableStateFlow
import tv.mirada.iris.android.player.PlayerLogger
import tv.mirada.iris.android.player.adverts.AdBreak
import tv.mirada.iris.android.player.adverts.AdBreak.DurationScheme
import tv.mirada.iris.android.player.adverts.AdBreak.Marker
import tv.mirada.iris.android.player.adverts.AdBreak.Status

/**
 * An ad break implementation that uses IMA client-side SDK for ad playback.
 */
public class ImaAdBreak(
    override val id: String,
    override val marker: Marker,
    internal val adTagUrl: String,
    internal val adPlayerFactory: ImaAdPlayerFactory,
    internal val adsLoaderFactory: ImaAdsLoaderFactory,
) : AdBreak {

    private val durationScheme: DurationScheme = DurationScheme.WrapAds

    /**
     * Backs the public status getter; updateStatus is the single writer, so every change also
     * reaches the attached listeners.
     */
    internal val statusFlow = MutableStateFlow<Status>(Status.Created)
    override val status: Status
        get() = statusFlow.value

    /**
     * A set, so attaching the same listener twice still yields one notification per status change.
     */
    private val listeners = mutableSetOf<AdBreak.Listener>()

    /**
     * Shared by the loader and the manager, so an error from either stage ends the break. An event
     * with no error object leaves the status as it is.
     */
    private val adErrorListener = AdErrorEvent.AdErrorListener { adErrorEvent ->
        val error = adErrorEvent.error
        if (error != null) {
            // Finish the ad break with the reported error.
            updateStatus(
                Status.Finished(
                    error.errorCode.toString(),
                    error.message.orEmpty()
                )
            )
        }
    }

    /**
     * IMA may report a loaded manager more than once; only the latest one is kept and wired up.
     */
    private val adsLoadedListener = AdsLoader.AdsLoadedListener { adsManagerLoadedEvent ->
        // Cleanup any previous manager to avoid conflicts.
        PlayerLogger.debug("AdBreak", "$id: Cleaning up previous ad loaders and managers")
        // Drops the old manager's listeners before destroying it so a stale manager cannot push
        // events or errors into this break.
        destroyManager()

        val manager = adsManagerLoadedEvent.adsManager
        adsManager = manager
        PlayerLogger.debug("AdBreak", "$id: Ads manager loaded")

        // Now set up our new manager.
        manager.addAdEventListener(adEventListener)
        manager.addAdErrorListener(adErrorListener)
        // Listeners are added before init so events raised during initialisation are not missed.
        manager.init()
        // A start requested before the manager arrived is carried out now.
        if (status == Status.PlayPreparing) {
            manager.start()
        }
    }

    private val adEventListener = AdEvent.AdEventListener { adEvent ->
        when (adEvent.type) {
            AdEvent.AdEventType.LOADED -> {
                PlayerLogger.debug("AdBreak", "$id: Ad loaded and ready to play")
            }

            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> {
                // Content resuming marks the end of a cycle, so any retry tracking is cleared.
                retryCount = null
                PlayerLogger.debug("AdBreak", "$id: Content resume requested")
            }

            AdEvent.AdEventType.AD_BREAK_FETCH_ERROR -> {
                PlayerLogger.debug("AdBreak", "$id: Ad break fetch error")
            }

            else -> {
                // Do nothing.
            }
        }
    }

    /**
     * The only route into Playing; it depends on the ad player reporting actual playback.
     */
    private val adPlayerListener = object : AdPlayer.Listener {
        override fun onPlaying() {
            updateStatus(Status.Playing)
        }
    }

    private var adsLoader: AdsLoader? = null
    private var adsManager: AdsManager? = null
    private var retryCount: Int? = null
    private var adPlayer: AdPlayer? = null
    private var adIndex = 0

    // Stores the new status and notifies every attached listener.
    private fun updateStatus(status: Status) {
        PlayerLogger.debug("AdBreak", "$id: Changing status to $status")
        statusFlow.value = status
        // Listeners get only the id and must read status to learn the new value.
        listeners.forEach {
            it.onStatusChanged(id)
        }
    }

    override fun load() {
        // Loading is one-shot; the assertion only runs when JVM assertions are enabled, so release
        // builds skip this check.
        assert(status == Status.Created)
        updateStatus(Status.Loading)

        val adTag = adTagUrl
        PlayerLogger.debug("AdBreak", "$id: Loading for $adTag")

        // Create the ad player and listen for events.
        val adPlayer = adPlayerFactory.createAdPlayer()
        // Registered before the loader exists so a playback start triggered by the SDK is always
        // seen.
        adPlayer.addAdPlayerListener(adPlayerListener)
        this.adPlayer = adPlayer

        // Create the ads loader.
        val adsLoader = adsLoaderFactory.createAdsLoader2(adPlayer)
        this.adsLoader = adsLoader
        adsLoader.addAdErrorListener(adErrorListener)
        // The loaded listener is added last, after error handling is in place, since requestAds
        // below starts the fetch.
        adsLoader.addAdsLoadedListener(adsLoadedListener)

        // Create the ad request and prefetch the ads.
        val adsRequest = ImaSdkFactory.getInstance().createAdsRequest()
        adsRequest.adTagUrl = adTag
        // Asynchronous; the result arrives through adsLoadedListener or adErrorListener.
        adsLoader.requestAds(adsRequest)
    }

    // Clears out the ads manager.
    private fun destroyManager() {
        adsManager?.let {
            it.removeAdEventListener(adEventListener)
            it.removeAdErrorListener(adErrorListener)
            it.destroy()
            adsManager = null
        }
    }

    override fun release() {
        destroyManager()
        // Listeners are removed before release so the loader cannot call back into this break
        // while shutting down.
        adsLoader?.removeAdsLoadedListener(this.adsLoadedListener)
        adsLoader?.removeAdErrorListener(this.adErrorListener)
        adsLoader?.release()
        // Remove the ad player listener and nullify the instance.
        adPlayer?.removeListener(this.adPlayerListener)
        adPlayer = null

        adsLoader = null
        adIndex = 0

        // We're done.
        if (status !is Status.Finished) {
            updateStatus(Status.Finished("AD_BREAK_CANCELLED", "The ad break was cancelled"))
        }
    }

    override fun start() {
        // Set the current status to play preparing.
        updateStatus(Status.PlayPreparing)
        // Ask the ads manager to start playback.
        adsManager?.start()

    }

    override fun stop() {
    }

    override fun attach(listener: AdBreak.Listener) {
        listeners.add(listener)
    }

    /**
     * Error codes reported by this ad break.
     */
    public enum class ErrorCode {
        AD_BREAK_CANCELLED,
    }

    public companion object
}
