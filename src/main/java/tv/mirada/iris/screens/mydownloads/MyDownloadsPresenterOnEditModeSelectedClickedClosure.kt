/*
 * Handler that calls selectAll, which throws IllegalStateException unless the presenter is in edit
 * mode.
 */
package tv.mirada.iris.screens.mydownloads

internal class MyDownloadsPresenterOnEditModeSelectedClickedClosure(private val presenter: MyDownloadsPresenter) : Function0<Unit> {

    override fun invoke() {
        presenter.selectAll()
    }

}
