/*
 * Handles a download result by clearing the view content and, only when the result carries an
 * error, hiding the loading indicator; a successful result gets no further handling here.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.download.DownloadError

internal class ExtendedInfoPresenterDownloadContentClosure2(
    private val presenter: ExtendedInfoPresenter,
) : (Any) -> Unit {
    override fun invoke(result: Any) {
        @Suppress("UNCHECKED_CAST")
        val result2 = result as Result<Boolean, DownloadError>

        presenter.view?.clearContent()

        presenter.view?.let { view ->
            if (result2.error != null) {
                view.hideLoading()
            }
        }
    }
}
