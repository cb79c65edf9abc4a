/*
 * Takes a newly delivered list of other sources, each paired with its load result, and passes it
 * to the presenter's mergeResults along with the SDP result and strip model already stored on the
 * presenter.
 */
package tv.mirada.iris.presenters

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.elements.ElementsError
import tv.mirada.iris.android.androidinterface.model.ElementsOtherSource
import tv.mirada.iris.domain.OtherSourcesComponentData

// Re-merges updated other sources, once both the strip model and the SDP result are known.
internal class OtherSourcesStripPresenterStartClosure(
    private val presenter: OtherSourcesStripPresenter
) : (List<Pair<ElementsOtherSource, Result<ElementsError, OtherSourcesComponentData>>>) -> Unit {
    override fun invoke(otherSources: List<Pair<ElementsOtherSource, Result<ElementsError, OtherSourcesComponentData>>>) {
        // If either stored value is still null, the list is dropped, not queued, so updates that
        // arrive before the first load finishes are lost.
        val model = presenter.stripModel ?: return
        val result = presenter.result ?: return
        presenter.mergeResults(result, otherSources, model)
    }
}
