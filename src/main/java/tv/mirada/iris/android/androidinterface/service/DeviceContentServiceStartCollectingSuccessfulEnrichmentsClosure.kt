/*
 * Coroutine body that reads enrichment results in a loop while its scope is active. Each pass
 * takes a ChannelResult; a closed channel is logged as an error under the service's tag with the
 * close cause, and the scope is cancelled, which ends the loop at its next isActive check.
 */
package tv.mirada.iris.android.androidinterface.service

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.isActive
import tv.iris.logger.Logger

internal class DeviceContentServiceStartCollectingSuccessfulEnrichmentsClosure(
    private val service: DeviceContentService
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            val channelResult: ChannelResult<EnrichmentResult?> = throw NullPointerException()
            // exceptionOrNull is null when the channel was closed without a cause, so the log then
            // shows the text null.
            val cause = channelResult.exceptionOrNull();
            when {
                channelResult.isClosed -> {
                    Logger.e(
                        service.tag,
                        "Return channel closed unexpectedly: ${cause?.stackTraceToString()}"
                    )
                    // Cancelling does not stop this pass at once: getOrNull still runs and returns
                    // null for a closed result, and isActive then ends the loop.
                    scope.cancel()
                }
            }
            channelResult.getOrNull()?.let {
                throw NullPointerException();
            }
        }
    }
}
