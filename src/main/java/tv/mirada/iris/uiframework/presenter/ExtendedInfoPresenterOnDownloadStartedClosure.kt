/*
 * Download-started callback for a coroutine: clears the view's content, then has the presenter
 * rebuild its download buttons; the scope argument is unused.
 */
package tv.mirada.iris.uiframework.presenter

import kotlinx.coroutines.CoroutineScope

/**
 * Action invoked when a download has started.
 */
internal class ExtendedInfoPresenterOnDownloadStartedClosure(private val presenter: ExtendedInfoPresenter) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        presenter.view?.clearContent()
        presenter.refreshDownloadButtons()
    }
}
