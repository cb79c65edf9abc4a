/*
 * Cancels a download in the background and then updates the view. The view is un-bookmarked at
 * once, before the cancel result arrives. The second lambda passed to runInBackground receives the
 * first lambda's return value as Any, and casts it back to a Result.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.download.DownloadError
import tv.mirada.iris.android.androidinterface.model.DownloadInfo

internal class ExtendedInfoPresenterCancelDownloadedContentClosure(
    private val info: DownloadInfo,
    private val presenter: ExtendedInfoPresenter,
) : () -> Unit {
    override fun invoke() {
        presenter.view?.setBookmarked(false)
        presenter.runInBackground(
            { presenter.downloadManager.cancelDownload(info.downloadId) },
            { result: Any ->
                @Suppress("UNCHECKED_CAST")
                val result2 = result as Result<Boolean, DownloadError>

                presenter.view?.clearContent()

                // An error shown on the view ends the handling here
                if (result2.error != null) {
                    // When the view is null this block is skipped, so an error result falls
                    // through to the data check below.
                    presenter.view?.let { view ->
                        view.hideLoading()
                        return@runInBackground
                    }
                }

                if (result2.data != null) {
                    presenter.view?.hideSpinner()
                }
            }
        )
    }
}
