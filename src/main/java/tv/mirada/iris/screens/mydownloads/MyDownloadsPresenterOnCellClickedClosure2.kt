/*
 * Click handler for one view position. It marks the view busy, reads the download id at position -
 * 1, and sends the executor a PresenterAction with code 3 and DownloadActions with codes 2 and 3.
 */
package tv.mirada.iris.screens.mydownloads

import unnamed.PresenterAction

internal class MyDownloadsPresenterOnCellClickedClosure2(private val presenter: MyDownloadsPresenter, private val position: Int) : Function0<Unit> {

    override fun invoke() {
        val executor = presenter.executor
        presenter.view?.setBusy(true)
        val downloadId = presenter.downloads[position - 1].downloadId
        executor.executeRequest(
                PresenterAction(presenter, 3),
                DownloadAction(presenter, downloadId, 2),
                DownloadAction(presenter, downloadId, 3)
        )
    }

}
