package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.model.DownloadInfo

/**
 * Shows the offline action for the download, which retries the download when chosen.
 */
internal class ExtendedInfoPresenterRefreshDownloadButtonsClosure2(val info: DownloadInfo?, val presenter: ExtendedInfoPresenter) :
    () -> Unit {

    override fun invoke() {
        // A null info shows no action at all.
        info?.let { presenter.view?.showOfflineAction(RetryDownloadAction(it, presenter)) }
    }
}
