/*
 * When a download completes, clears any shown content in the view, if present, and then refreshes
 * the download buttons.
 */
package tv.mirada.iris.uiframework.presenter

import kotlinx.coroutines.CoroutineScope

internal class ExtendedInfoPresenterOnDownloadCompletedClosure(val presenter: ExtendedInfoPresenter) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val view = presenter.view
        view?.clearContent()
        presenter.refreshDownloadButtons()
    }
}
