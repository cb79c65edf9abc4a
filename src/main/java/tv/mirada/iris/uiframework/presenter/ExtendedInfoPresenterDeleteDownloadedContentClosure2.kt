/*
 * Handles the result of a download deletion. It clears the view content, then hides loading on an
 * error or shows the footer when data is present.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.download.DownloadError

internal class ExtendedInfoPresenterDeleteDownloadedContentClosure2(
    private val presenter: ExtendedInfoPresenter,
) : (Any) -> Unit {
    override fun invoke(result: Any) {
        @Suppress("UNCHECKED_CAST")
        val result2 = result as Result<Boolean, DownloadError>

        presenter.view?.clearContent()

        // An error shown on the view ends the handling here
        presenter.view?.let { view ->
            if (result2.error != null) {
                view.hideLoading()
                presenter.refreshDownloadButtons()
                return
            }
        }

        presenter.view?.let { view ->
            if (result2.data != null) {
                view.showFooter()
            }
        }
        // Reached on success, and also on error when the view is null, so the download buttons are
        // refreshed exactly once on every path.
        presenter.refreshDownloadButtons()
    }
}
