/*
 * Confirm-delete action: unmarks the view as bookmarked, then passes runInBackground a closure
 * deleting the download by id and a follow-up closure.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.model.DownloadInfo

/**
 * Action invoked when we confirm deleting a download.
 */
internal class DeleteDownloadConfirmAction(val info: DownloadInfo, val presenter: ExtendedInfoPresenter) :
    () -> Unit {

    override fun invoke() {
        val downloadId = info.downloadId
        presenter.run {
            // A null view skips only this step; deletion still starts.
            view?.setBookmarked(false)
            runInBackground(
                ExtendedInfoPresenterDeleteDownloadedContentClosure(this, downloadId),
                ExtendedInfoPresenterDeleteDownloadedContentClosure2(this)
            )
        }
    }
}
