/*
 * Retry action: passes runInBackground a closure that retries the download by its id and a
 * follow-up closure built from the presenter.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.model.DownloadInfo

/**
 * Action that retries the download.
 */
internal class RetryDownloadAction(
    private val info: DownloadInfo,
    private val presenter: ExtendedInfoPresenter
) : () -> Unit {

    override fun invoke() {
        presenter.runInBackground(
            ExtendedInfoPresenterRetryDownloadClosure(presenter, info.downloadId),
            ExtendedInfoPresenterRetryDownloadClosure2(presenter)
        )
    }
}
