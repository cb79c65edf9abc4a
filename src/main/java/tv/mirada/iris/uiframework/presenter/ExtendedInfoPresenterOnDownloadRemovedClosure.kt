/*
 * On removal, only the download buttons are refreshed; the view's content and loading state stay
 * untouched.
 */
package tv.mirada.iris.uiframework.presenter

import kotlinx.coroutines.CoroutineScope

internal class ExtendedInfoPresenterOnDownloadRemovedClosure(val presenter: ExtendedInfoPresenter) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        presenter.refreshDownloadButtons()
    }
}
