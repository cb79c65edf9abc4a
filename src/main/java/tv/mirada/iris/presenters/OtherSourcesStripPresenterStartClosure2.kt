/*
 * Loads a strip's other sources and its SDP source at the same time in the given scope. It then
 * stores the SDP result on the presenter and merges both results with the model. Any failure other
 * than cancellation hides loading and shows a generic error for the strip's component.
 */
package tv.mirada.iris.presenters

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import tv.mirada.iris.android.androidinterface.comms.elements.ElementsError
import tv.mirada.iris.presenters.model.StripModel

internal class OtherSourcesStripPresenterStartClosure2(
    private val presenter: OtherSourcesStripPresenter,
    private val model: StripModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val asyncOtherSources = scope.async {
            // With no other sources on the model, this yields an empty list, so the merge still
            // runs.
            model.otherSources?.let { presenter.getOtherSources(it, model.imageType) } ?: emptyList()
        }
        val asyncSdpSource = scope.async { presenter.loadSdpSource(model.link) }
        try {
            val sdpSourceResult = asyncSdpSource.await()
            // It is stored before merging so that the update closure can find it later.
            presenter.result = sdpSourceResult
            presenter.mergeResults(sdpSourceResult, asyncOtherSources.await(), model)
        } catch (e: Throwable) {
            // Cancellation is rethrown so it keeps propagating rather than being shown as an
            // error.
            if (e is CancellationException) throw e
            presenter.hideLoading(model.link.componentId)
            presenter.showError(model.link.componentId, ElementsError.GenericError)
        }
    }
}
