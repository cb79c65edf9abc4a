/*
 * Runs an endless ad-break schedule for one provider: it emits ad sessions into a flow collector
 * and suspends on each until that session reports it has finished. A preroll goes out once,
 * guarded by the provider's prerollEmitted flag. After that, every loop asks the OLMR service for
 * a midroll URL and interval, or builds that response locally in client-side-only mode. The
 * provider holds all the mutable state: the session counter used as the break ID, the OLMR request
 * counter and the last interval. A failed fetch or a failed midroll waits one interval before the
 * next attempt, while a successful midroll loops straight back.
 */
package unnamed

import tv.mirada.iris.android.player.adverts.AdBreak
import tv.mirada.iris.android.player.adverts.AdBreakProvider
import android.net.Uri
import android.util.Log
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class AdBreakProviderFlow(
    private val provider: AdBreakProvider,
) {
    suspend operator fun invoke(
        collector: FlowCollector<AdBreak<AdBreakSession, SessionData, AdBreakMarker>>,
    ) {
        Log.d("MNCAdBreakProvider", "Starting flow with prerollEmitted: ${provider.prerollEmitted}")
        do {
            if (!provider.prerollEmitted) {
                // Emit the preroll and wait until it has finished
                val preroll = AdBreakSession(
                    provider.counter.toString(),
                    PrerollMarker,
                    provider.clientSideAdsUrls.prerollUrl,
                    provider.adSourceId,
                    provider.adSourceName,
                )
                // Each session takes the current counter as its ID before the counter is bumped,
                // so with counter 0 the preroll is "0" and the first midroll is "1".
                provider.counter++
                collector.emit(preroll)
                // The flag is set before waiting, so if the wait is cancelled, a later invocation
                // never emits the preroll again.
                provider.prerollEmitted = true
                Log.d("MNCAdBreakProvider", "Waiting for preroll to be completed")
                preroll.state.first { it is FinishedStatus }
                Log.d("MNCAdBreakProvider", "Preroll completed")
            }
            // Perform the request to the OLMR service
            val olmrUrl = Uri
                .parse(provider.clientSideAdsUrls.olmrUrl!!)
                .buildUpon()
                .appendQueryParameter("olmr", provider.olmrCounter.toString())
                .build()
                .toString()
            // Client-side-only mode makes no network call: the OLMR URL itself becomes the midroll
            // URL with the default interval, so this branch always succeeds.
            val olmrResponse = if (provider.clientSideOnly) {
                Result.success(
                    OlmrResponse(
                        olmrUrl,
                        AdBreakProvider.DEFAULT_INTERVAL,
                    ),
                )
            } else {
                provider.olmrService.fetch(olmrUrl)
            }
            // The counter advances even when the fetch fails, so each request carries a new olmr
            // value, for example 3 and then 4.
            provider.olmrCounter++
            var midrollSucceeded = false

            olmrResponse.getOrNull()?.let { response ->
                if (!provider.clientSideOnly) {
                    Log.d(
                        "MNCAdBreakProvider",
                        "New interval from OLMR service ${response.interval.inWholeMinutes} minutes",
                    )
                }
                Log.d(
                    "MNCAdBreakProvider",
                    "Building a new midroll",
                )
                provider.midrollInterval = response.interval
                val midroll = AdBreakSession(
                    provider.counter.toString(),
                    PlaybackDurationMarker(provider.midrollInterval),
                    response.url,
                    provider.adSourceId,
                    provider.adSourceName,
                )
                provider.counter++
                collector.emit(midroll)
                // Suspend until the ad playback has completed
                Log.d("MNCAdBreakProvider", "Waiting for midroll to be completed")
                // The cast holds because first returns only an element that matches the predicate.
                val finishedStatus =
                    midroll.state.first { it is FinishedStatus } as FinishedStatus
                if (null == finishedStatus.error) {
                    Log.d("MNCAdBreakProvider", "Midroll completed")
                    midrollSucceeded = true
                } else {
                    Log.d("MNCAdBreakProvider", "Midroll completed with error")
                }
            }

            // If the midroll was unsuccessful, then wait for the requested interval before the next attempt
            if (!midrollSucceeded) {
                Log.d(
                    "MNCAdBreakProvider",
                    "Error getting or processing the midroll: ${olmrResponse.exceptionOrNull()}",
                )
                // After a failed fetch this is the interval kept from the last successful
                // response; an interval of 15 minutes gives a delay of 900000 ms.
                val interval = provider.midrollInterval
                Log.d(
                    "MNCAdBreakProvider",
                    "Waiting ${interval.inWholeMinutes} minutes for the next try...",
                )
                val delayTime = interval.inWholeMilliseconds
                delay(delayTime)
            }
        } while (true)
    }
}
