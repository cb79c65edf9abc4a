package tv.mirada.iris.uiframework.presenter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import tv.mirada.iris.android.androidinterface.model.DownloadInfo

/**
 * Polls a download and passes its whole-number progress to runOnUpdate until the download is no
 * longer active.
 */
internal class ExtendedInfoPresenterGetPercentDownloadedClosure(
    val presenter: ExtendedInfoPresenter,
    val download: DownloadInfo,
    val runOnUpdate: (Int) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Reports the progress every two seconds while the download is active, until it completes,
        // fails or is removed
        while (presenter.downloadManager.isActive(download.downloadId)) {
            // The progress value is truncated by toInt, so 42.9 is reported as 42.
            runOnUpdate(presenter.downloadManager.getDownloadProgress(download.downloadId).toInt())
            delay(2000L)
        }
        // The buttons are refreshed once after polling ends, so they reflect the final state.
        presenter.refreshDownloadButtons()
    }
}
