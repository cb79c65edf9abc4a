package tv.mirada.iris.uiframework.presenter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import tv.mirada.iris.android.androidinterface.model.DownloadInfo

/**
 * Polls a download and passes its whole-number progress to runOnUpdate until the download leaves
 * every tracked state.
 */
internal class ExtendedInfoPresenterGetPercentDownloadedClosure(
    val presenter: ExtendedInfoPresenter,
    val download: DownloadInfo,
    val runOnUpdate: (Int) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Reports the progress every two seconds until none of the download states applies any more
        while (presenter.downloadManager.isCompleted(download.downloadId) ||
            presenter.downloadManager.isDownloaded(download.downloadId) ||
            presenter.downloadManager.isInProgress(download.downloadId) ||
            presenter.downloadManager.isFailed(download.downloadId)
        ) {
            // The progress value is truncated by toInt, so 42.9 is reported as 42.
            runOnUpdate(presenter.downloadManager.getDownloadProgress(download.downloadId).toInt())
            delay(2000L)
        }
        // The buttons are refreshed once after polling ends, so they reflect the final state.
        presenter.refreshDownloadButtons()
    }
}
