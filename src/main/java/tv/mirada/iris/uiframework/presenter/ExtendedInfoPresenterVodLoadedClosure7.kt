/*
 * Shows the setup view, doing nothing when the presenter has no view.
 */
package tv.mirada.iris.uiframework.presenter

internal class ExtendedInfoPresenterVodLoadedClosure7(
    val presenter: ExtendedInfoPresenter,
) : () -> Unit {
    override fun invoke() {
        presenter.view?.showSetup()
    }
}
