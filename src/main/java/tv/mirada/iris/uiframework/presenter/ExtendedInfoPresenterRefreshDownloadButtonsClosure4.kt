/*
 * Closure for the delete button of a downloaded item: shows a message titled with the download and
 * carrying a DeleteDownloadConfirmAction; a null info shows nothing.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.model.DownloadInfo

/**
 * Action invoked for delete button when downloaded.
 */
internal class ExtendedInfoPresenterRefreshDownloadButtonsClosure4(
    private val info: DownloadInfo?,
    private val presenter: ExtendedInfoPresenter
) : () -> Unit {

    override fun invoke() {
        info?.let {
            presenter.view?.showMessage(it.title, DeleteDownloadConfirmAction(it, presenter))
        }
    }
}
