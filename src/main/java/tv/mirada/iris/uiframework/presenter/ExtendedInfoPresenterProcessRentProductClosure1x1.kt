/*
 * Closure that, when run, navigates the presenter's wireframe to bookmarks with a single-item list
 * holding the given programme.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.model.VODProgramme

internal class ExtendedInfoPresenterProcessRentProductClosure1x1(val presenter: ExtendedInfoPresenter, val programme: VODProgramme): () -> Unit {
    override fun invoke() {
        presenter.wireframe.navigateToBookmarks(listOf(programme))
    }
}
