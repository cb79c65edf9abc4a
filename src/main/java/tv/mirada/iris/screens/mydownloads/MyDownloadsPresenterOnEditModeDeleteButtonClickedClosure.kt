/*
 * Delete-button handler that calls deleteSelectedDownloads, which sends the ids of the current
 * selection to the executor.
 */
package tv.mirada.iris.screens.mydownloads

internal class MyDownloadsPresenterOnEditModeDeleteButtonClickedClosure(private val presenter: MyDownloadsPresenter) : Function0<Unit> {

    override fun invoke() {
        presenter.deleteSelectedDownloads()
    }

}
