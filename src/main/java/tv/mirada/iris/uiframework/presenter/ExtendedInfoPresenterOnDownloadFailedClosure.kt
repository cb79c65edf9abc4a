/*
 * On a failed download, clears any view content, refreshes the download buttons, then hides the
 * loading indicator, reading presenter.view again before hiding it.
 */
package tv.mirada.iris.uiframework.presenter

import kotlinx.coroutines.CoroutineScope

internal class ExtendedInfoPresenterOnDownloadFailedClosure(val presenter: ExtendedInfoPresenter) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val view = presenter.view
        view?.clearContent()
        presenter.refreshDownloadButtons()
        val view2 = presenter.view
        view2?.hideLoading()
    }
}
