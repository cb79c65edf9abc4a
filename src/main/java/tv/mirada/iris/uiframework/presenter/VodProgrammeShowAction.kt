/*
 * Shows a retry action on the view that, when triggered, clears the view and opens the bookmarks
 * for the captured episodes.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.model.VODProgramme

internal class VodProgrammeShowAction(
        private val presenter: ExtendedInfoPresenter,
        private val episodes: List<VODProgramme>
) : () -> Unit {
    override fun invoke() {
        presenter.view?.showRetryAction(VodProgrammeEpisodesAction(presenter, episodes))
    }
}
