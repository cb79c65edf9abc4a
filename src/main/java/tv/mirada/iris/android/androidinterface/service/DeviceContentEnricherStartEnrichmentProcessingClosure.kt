/*
 * Runs the consumer loop that drains the enricher's channel for as long as the scope is active.
 * Immediate items are enriched inline and their results sent straight away, after any running slow
 * job is cancelled. Each slow item is handled in a child job launched in the same scope, and at
 * most one such job exists at a time. That job yields until
 * doNotEnrichBecauseNotInWifiOrOnLowStorage returns false, then enriches, sends the result and
 * waits for permission before it completes.
 */
package tv.mirada.iris.android.androidinterface.service

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import tv.iris.logger.Logger

internal class DeviceContentEnricherStartEnrichmentProcessingClosure(
    private val enricher: DeviceContentEnricher
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var slowPriorityJob: Job? = null
        while (scope.isActive){
            val result = enricher.channel.receiveCatching()

            // After a close, the scope is cancelled, getOrNull yields null so no item is handled,
            // and the loop ends at the next isActive check.
            if (result.isClosed){
                Logger.log(DeviceContentEnricher.LOG_TAG, "Send channel closed unexpectedly while processing was in course: ${result.exceptionOrNull()?.stackTraceToString()}")
                scope.cancel()
            }
            val contentItem: EnrichableContent? = result.getOrNull()
            if(contentItem != null){
                when (contentItem.priority()){
                    Priority.IMMEDIATE -> {
                        // Cancellation takes effect at the slow job's next suspension point, such
                        // as yield. Resetting the job to null lets the next slow item launch a new
                        // one.
                        slowPriorityJob?.cancel()
                        slowPriorityJob = null
                        val enrichmentResult = enricher.performEnrichment(content = contentItem)
                        enricher.sendEnrichmentResult(enrichmentResult)
                        // Suspends for 10 ms before the next receive, so other coroutines in the
                        // scope can run.
                        delay(10)
                    }
                    Priority.SLOW -> {
                        // null means no slow job exists and true means the last one has finished;
                        // both launch a new job. false means one is still active.
                        when (slowPriorityJob?.isCompleted){
                            null,true -> slowPriorityJob = scope.launch {
                                while (true) {
                                    if (!enricher.doNotEnrichBecauseNotInWifiOrOnLowStorage()) {
                                        val enrichmentResult = enricher.performEnrichment(content = contentItem)
                                        enricher.sendEnrichmentResult(enrichmentResult)
                                        // This is not a suspend call, so it holds the job's thread
                                        // and keeps the job incomplete until it returns, which
                                        // stops the next slow job from launching.
                                        enricher.waitForIrisToNotifyNextEnrichmentIsAllowed()
                                        return@launch
                                    }
                                    // the job is parked until the conditions are met
                                    yield()
                                }
                            }
                            false -> {
                                // a slow job is still running
                            }
                        }
                    }
                }
            }
        }

    }
}
