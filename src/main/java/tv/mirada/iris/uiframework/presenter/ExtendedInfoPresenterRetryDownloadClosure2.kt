/*
 * Completion for a retry that hides the loading state only when the retry reported an error.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.download.DownloadError

internal class ExtendedInfoPresenterRetryDownloadClosure2(private val presenter: ExtendedInfoPresenter) : (Result<DownloadError, Unit?>) -> Unit {
    override fun invoke(result: Result<DownloadError, Unit?>) {
        if (result.error != null) {
            presenter.view?.hideLoading()
        }
        // The view is cleared on both success and failure.
        presenter.view?.clearContent()
    }
}
