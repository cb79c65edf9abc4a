/*
 * Resolves a list of other sources into (source, result) pairs from in-memory caches. Sources with
 * a nodesCount are looked up in netflixContent by that count, and the rest in the
 * continue-watching or watchlist map keyed by the whole request. getOtherSourcesData runs the
 * device-content lookup in a child async while the nodesCount lookup runs in the calling
 * coroutine, then joins the two. Each call also completes deferredSources with the nodesCount
 * results and replaces it; an initUpdates loop waits on that deferred before combining its list
 * with every list received from channel.
 */
package tv.mirada.iris.domain

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.elements.ElementsError
import tv.mirada.iris.android.androidinterface.model.ElementsOtherSource
import tv.mirada.iris.android.androidinterface.service.DeviceContentProvider
import kotlin.coroutines.coroutineContext

class GetOtherSourcesDataUseCase : DeviceContentProvider.Provider.CWListener, DeviceContentProvider.Provider.WLListener {

    companion object

    /**
     * Used as a HashMap key, so a lookup hits only when the source type, the imageType and a
     * sources list with equal elements in the same order all match.
     */
    data class DeviceContentRequestData(
        val otherSourcesSourceType: OtherSourcesSourceType,
        val sources: List<ElementsOtherSource>,
        val imageType: String?
    )

    data class Sources(
        val netflix: List<ElementsOtherSource>,
        val deviceContent: List<ElementsOtherSource>,
        val other: List<Pair<ElementsOtherSource, Result<ElementsError, OtherSourcesComponentData>>>
    )

    enum class OtherSourcesSourceType {
        OTHER,
        CONTINUE_WATCHING,
        WATCHLIST
    }

    // initUpdates waits on this for the latest netflix and other results
    internal var deferredSources = CompletableDeferred<List<Pair<ElementsOtherSource, Result<ElementsError, OtherSourcesComponentData>>>>()

    /**
     * Rendezvous channel, since no capacity is given: a send suspends until an initUpdates loop
     * receives, and elements that cannot be delivered go to the logging closure.
     */
    internal val channel = Channel<List<Pair<ElementsOtherSource, Result<ElementsError, OtherSourcesComponentData>>>>(
        onUndeliveredElement = GetOtherSourcesDataUseCaseChannelClosure()
    )

    internal val continueWatchingContent = HashMap<DeviceContentRequestData, List<Pair<ElementsOtherSource, Result<ElementsError, OtherSourcesComponentData>>>>()

    internal val watchListContent = HashMap<DeviceContentRequestData, List<Pair<ElementsOtherSource, Result<ElementsError, OtherSourcesComponentData>>>>()

    /**
     * Keyed by nodesCount; a source whose count has no entry makes retrieveNetflix throw through
     * getValue.
     */
    internal val netflixContent = HashMap<Int, Result<ElementsError, OtherSourcesComponentData>>()

    suspend fun getOtherSourcesData(
        sourceType: OtherSourcesSourceType,
        sources: List<ElementsOtherSource>,
        imageType: String?
    ): List<Pair<ElementsOtherSource, Result<ElementsError, OtherSourcesComponentData>>> {
        val netflixSources = ArrayList<ElementsOtherSource>()
        val deviceContentSources = ArrayList<ElementsOtherSource>()
        for (source in sources) {
            if (source.nodesCount != null) netflixSources.add(source) else deviceContentSources.add(source)
        }
        val classified = Sources(netflixSources, deviceContentSources, listOf())

        // Built on the caller's context, so it is a child of the caller's Job and runs alongside
        // retrieveNetflix; a failure in it also cancels the caller.
        val deviceContent = CoroutineScope(coroutineContext).async {
            retrieveDeviceContent(sourceType, classified.deviceContent, imageType)
        }
        val other = classified.other
        val netflix = retrieveNetflix(classified.netflix, imageType)
        val deviceContentResults = deviceContent.await()

        // Wakes any waiter on the current deferred with this call's nodesCount results, then
        // installs a fresh one so the next call can publish again; a loop that reads the property
        // after this point waits for the next call.
        deferredSources.complete(netflix + other)
        deferredSources = CompletableDeferred()
        // Results come in the order nodesCount, then device content, then other: sources [A
        // (nodesCount 3), C (no count), B (nodesCount 5)] come back as [A, B, C].
        return netflix + deviceContentResults + other
    }

    fun CoroutineScope.initUpdates(onUpdate: (List<Pair<ElementsOtherSource, Result<ElementsError, OtherSourcesComponentData>>>) -> Unit) =
        launch(block = GetOtherSourcesDataUseCaseInitUpdatesClosure(this@GetOtherSourcesDataUseCase, onUpdate))

    private suspend fun retrieveDeviceContent(
        sourceType: OtherSourcesSourceType,
        sources: List<ElementsOtherSource>, imageType: String?
    ): List<Pair<ElementsOtherSource, Result<ElementsError, OtherSourcesComponentData>>> =
        coroutineScope(GetOtherSourcesDataUseCaseRetrieveDeviceContentClosure(sourceType, sources, imageType, this))

    private suspend fun retrieveNetflix(sources: List<ElementsOtherSource>, imageType: String?): List<Pair<ElementsOtherSource, Result<ElementsError, OtherSourcesComponentData>>> =
        coroutineScope(GetOtherSourcesDataUseCaseRetrieveNetflixClosure(sources, this, imageType))
}
