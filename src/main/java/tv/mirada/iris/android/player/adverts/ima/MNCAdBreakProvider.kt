/*
 * Produces an endless flow of IMA ad breaks for one asset: a single preroll, then midrolls
 * requested one at a time. After each break is emitted, the flow suspends until that break's
 * status reports Finished, so at most one break is outstanding at a time. Progress lives in
 * instance fields (the preroll flag, the break id, the request counter and the interval), so a
 * second collection of adBreaks carries on from there rather than starting again with a preroll.
 * clientSideAds must be assigned before collection starts.
 */
package tv.mirada.iris.android.player.adverts.ima

import android.net.Uri
import android.util.Log
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import tv.mirada.iris.android.player.PlayerLogger
import tv.mirada.iris.android.player.adverts.AdBreak
import tv.mirada.iris.android.player.adverts.AdBreakProvider
import tv.mirada.iris.android.player.model.PlayerAsset

/**
 * Creates ads breaks from the client side ads of the asset:
 * - A pre-roll
 * - Mid-rolls, whose ad tag and interval are taken from the OLMR service
 *
 * If getting or playing a mid-roll fails, it tries again after the current interval
 * */
class MNCAdBreakProvider(
    adPlayerFactory: ImaExoPlayerFactory,
    adsLoaderFactory: ImaClientSideAdsLoaderFactory,
    olmrDataSource: OlmrDataSourcce,
    private val olmrEnabled: Boolean,
): AdBreakProvider {
    /**
     * A failed Result is not thrown; the flow treats it as no midroll and waits before making the
     * next request.
     */
    interface OlmrDataSourcce {
        suspend fun fetchMidroll(midrollUrl: String): Result<OlmrMidroll>
    }

    private val adPlayerFactory: ImaAdPlayerFactory = adPlayerFactory

    private val adsLoaderFactory: ImaAdsLoaderFactory = adsLoaderFactory

    private val olmrDataSource: OlmrDataSourcce = olmrDataSource

    /**
     * Read on every pass of the loop. furtherAdTagUrl must be non-null, otherwise the flow fails
     * with a NullPointerException when it builds the first midroll request.
     */
    lateinit var clientSideAds: PlayerAsset.ClientSideAds

    /**
     * Set by the player proxy: false while the player is paused.
     */
    var enabled: Boolean = true

    private var prerollEmitted = false

    /**
     * Each emitted break takes the next id as a string: the preroll gets "1", the first midroll
     * "2", and so on.
     */
    private var nextBreakId = 1

    /**
     * Appended to every midroll request URL. It increases whether or not the request succeeds, so
     * retries send olmr=2, olmr=3 and so on.
     */
    private var olmrRequestCount = 1

    // Interval returned by the OLMR service
    private var currentInterval = defaultInterval

    override fun start() {
    }

    override fun stop() {
    }


    override val adBreaks: Flow<ImaAdBreak>
        get() = flow {
        PlayerLogger.debug(TAG, "Starting flow with prerollEmitted: $prerollEmitted" )
        while (true) {
            // The flag belongs to the instance, so collecting the flow again skips the preroll.
            if (!prerollEmitted) {
                val preroll = ImaAdBreak(
                    nextBreakId.toString(),
                    AdBreak.Marker.Preroll,
                    clientSideAds.adTagUrl,
                    adPlayerFactory,
                    adsLoaderFactory,
                )
                nextBreakId += 1
                emit(preroll)
                prerollEmitted = true
                PlayerLogger.debug(TAG, "Waiting for preroll to be completed")
                // Suspends until Finished, whatever the error code. The flag is already set, so a
                // failed preroll is never retried.
                preroll.statusFlow.first { it is AdBreak.Status.Finished }
                PlayerLogger.debug(TAG, "Preroll completed")
      }

            // appendQueryParameter adds olmr after any existing query parameters; the first
            // request ends in olmr=1.
            val midrollUrl = Uri.parse(clientSideAds.furtherAdTagUrl!!)
                .buildUpon()
                .appendQueryParameter("olmr", olmrRequestCount.toString())
                .build()
                .toString()

            // When the flag is set, a fixed midroll is used instead of calling the OLMR service
            val olmrMidroll = if (olmrEnabled) Result.success(OlmrMidroll(
                midrollUrl,
                retryDelay)
            ) else olmrDataSource.fetchMidroll(midrollUrl)
            olmrRequestCount += 1
            var midrollCompleted = false
            // When the fetch fails, this block is skipped and currentInterval keeps its previous
            // value, which is the 5-minute default before any success.
            olmrMidroll.getOrNull()?.let {
                if (!olmrEnabled) PlayerLogger.debug(TAG, "New interval from OLMR service ${it.interval.toString(DurationUnit.MINUTES)} minutes" )
                PlayerLogger.debug(TAG, "Building a new midroll")
                currentInterval = it.interval
                // The marker carries the interval. With the fixed branch, this midroll is
                // therefore placed at 30 seconds of playback.
                val midroll = ImaAdBreak(
                    nextBreakId.toString(),
                    AdBreak.Marker.PlaybackDuration(currentInterval),
                    it.adTagUrl,
                    adPlayerFactory,
                    adsLoaderFactory)
                nextBreakId +=1
                emit(midroll)
                PlayerLogger.debug(TAG, "Waiting for midroll to be completed")
                // first returns only an element that matched the predicate, so the cast on the
                // next line cannot fail.
                val status = midroll.statusFlow.first { it is AdBreak.Status.Finished }
                // After a successful midroll there is no delay: the loop requests the next one at
                // once, and that midroll's marker provides the spacing.
                if ((status as AdBreak.Status.Finished).errorCode == null) {
                    PlayerLogger.debug(TAG, "Midroll completed")
                    midrollCompleted = true
                } else {
                    Log.d(TAG, "Midroll completed with error")
                }
            }
            // Without a completed midroll, wait for the current interval before trying again
            if (!midrollCompleted) {
                PlayerLogger.debug(
                    TAG,
                    "Error getting or processing the midroll: ${olmrMidroll.exceptionOrNull()}"
                )
                PlayerLogger.debug(TAG, "Waiting ${currentInterval.toString(DurationUnit.MINUTES)} minutes for the next try...")
                // For example, a fixed midroll that finishes with an error waits 30 seconds, while
                // a failed first fetch waits 5 minutes.
                delay(currentInterval.inWholeMilliseconds)
            }
      }
      }.flowOn(Dispatchers.IO)

    companion object {
        private val defaultInterval = 5.minutes
        private val retryDelay = 30.seconds
        private const val TAG = "MNCAdBreakProvider"
    }

    data class OlmrMidroll(
        val adTagUrl: String,
        val interval: Duration,)
}
