package tv.mirada.iris.screens.mydownloads

import tv.mirada.iris.android.MiradaCallback
import tv.mirada.iris.android.MiradaRequest
import tv.mirada.iris.android.androidinterface.comms.Result

/**
 * One download's action from the downloads list, as a request and as its callback. The code
 * names the action: 0 and 1 retry the download, 2 and 3 delete it, 4 and 5 cancel it. The
 * callback enables the view again and reloads the list.
 */
class DownloadAction(
    val presenter: MyDownloadsPresenter,
    val downloadId: String,
    @JvmField val code: Int
) : MiradaRequest<Any?, Any?>, MiradaCallback<Any?, Any?> {

    override fun execute(): Result<*, *> {
        val downloadManager = presenter.downloadManager
        return when (code / 2) {
            0 -> downloadManager.retryDownload(downloadId)
            1 -> downloadManager.deleteDownload(downloadId)
            else -> downloadManager.cancelDownload(downloadId)
        }
    }

    override fun onResult(result: Result<*, *>) {
        presenter.view?.setBusy(false)
        presenter.refreshAllCells()
    }
}
