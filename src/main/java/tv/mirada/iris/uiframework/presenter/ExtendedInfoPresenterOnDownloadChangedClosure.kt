/*
 * Coroutine handler for a changed download that clears the view's content if a view exists, then
 * refreshes the download buttons.
 */
package tv.mirada.iris.uiframework.presenter

import kotlinx.coroutines.CoroutineScope

internal class ExtendedInfoPresenterOnDownloadChangedClosure(val presenter: ExtendedInfoPresenter) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val view = presenter.view
        view?.clearContent()
        presenter.refreshDownloadButtons()
    }
}
