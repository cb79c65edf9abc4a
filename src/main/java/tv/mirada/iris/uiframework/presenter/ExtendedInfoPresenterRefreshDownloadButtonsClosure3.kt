package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.model.DownloadInfo

/**
 * Passes the download to the view together with the action that cancels it.
 */
internal class ExtendedInfoPresenterRefreshDownloadButtonsClosure3(
    private val info: DownloadInfo?,
    private val presenter: ExtendedInfoPresenter
) : () -> Unit {
    override fun invoke() {
        // Throws NullPointerException when info is null. Callers must build this closure only with
        // a download.
        val download = info!!
        presenter.view?.showShareAction(download.content, ExtendedInfoPresenterCancelDownloadedContentClosure(download, presenter))
    }
}
