package unnamed

import tv.mirada.iris.android.MiradaCallback
import tv.mirada.iris.android.MiradaRequest
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.screens.mydownloads.MyDownloadsPresenter

/**
 * MyDownloadsPresenter's bulk delete, as a request and as its callback: the request deletes each of
 * [downloadIds] from the download manager; the callback enables the view again, reloads the list
 * and leaves edit mode.
 */
class DeleteAction(
    val presenter: MyDownloadsPresenter,
    val downloadIds: List<String>,
) : MiradaRequest<Any?, Any?>, MiradaCallback<Any?, Any?> {

    override fun execute(): Result<*, *> {
        downloadIds.forEach { presenter.downloadManager.deleteDownload(it) }
        return Result(null, downloadIds)
    }

    override fun onResult(result: Result<*, *>) {
        presenter.view?.setBusy(false)
        presenter.refreshAllCells()
        presenter.setEditMode(false)
    }
}
