/*
 * Delete-button handler that also calls deleteSelectedDownloads, which sends the ids of the
 * current selection to the executor.
 */
package tv.mirada.iris.screens.mydownloads

internal class MyDownloadsPresenterOnEditModeDeleteButtonClickedClosure2(private val presenter: MyDownloadsPresenter) : Function0<Unit> {

    override fun invoke() {
        presenter.deleteSelectedDownloads()
    }

}
