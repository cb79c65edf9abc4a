/*
 * When invoked, clears the view to its empty state if a view exists. It then navigates to the
 * bookmarks for the episodes, with a flag that tells whether the presenter's current content is a
 * series.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.VODProgramme

internal class VodProgrammeEpisodesAction(
        private val presenter: ExtendedInfoPresenter,
        private val episodes: List<VODProgramme>
) : () -> Unit {
    override fun invoke() {
        val wf = presenter.wireframe
        presenter.view?.showEmpty()
        // A null currentContent makes the series flag false.
        wf.navigateToBookmarks(episodes, null, presenter.currentContent?.type == Content.Type.SERIES)
    }
}
