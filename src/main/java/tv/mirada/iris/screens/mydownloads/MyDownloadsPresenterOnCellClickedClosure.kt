/*
 * Click handler for one view position. It marks the view busy, reads the download id at position -
 * 1 (position 0 is the header), and sends the executor a PresenterAction with code 4 and
 * DownloadActions with codes 4 and 5.
 */
package tv.mirada.iris.screens.mydownloads

import unnamed.PresenterAction

internal class MyDownloadsPresenterOnCellClickedClosure(private val presenter: MyDownloadsPresenter, private val position: Int) : Function0<Unit> {

    override fun invoke() {
        val executor = presenter.executor
        presenter.view?.setBusy(true)
        val downloadId = presenter.downloads[position - 1].downloadId
        executor.executeRequest(
                PresenterAction(presenter, 4),
                DownloadAction(presenter, downloadId, 4),
                DownloadAction(presenter, downloadId, 5))
    }

}
