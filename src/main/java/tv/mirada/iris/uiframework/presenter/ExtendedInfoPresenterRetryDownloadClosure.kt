/*
 * Deferred step that asks the download manager to retry the download for `contentId` and returns
 * its `Result`.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.download.DownloadError

internal class ExtendedInfoPresenterRetryDownloadClosure(private val presenter: ExtendedInfoPresenter, private val contentId: String) : () -> Result<DownloadError, Unit?> {
    override fun invoke(): Result<DownloadError, Unit?> {
        return presenter.downloadManager.retryDownload(contentId)
    }
}
