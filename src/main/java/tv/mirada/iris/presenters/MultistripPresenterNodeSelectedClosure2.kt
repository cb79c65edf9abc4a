/*
 * Defers a cell click: invoking it passes the captured presenter and select action to
 * MultistripPresenter.executeAsyncOnCellClick.
 */
package tv.mirada.iris.presenters

import tv.mirada.iris.android.androidinterface.model.ElementsSelectAction

internal class MultistripPresenterNodeSelectedClosure2(
    private val presenter: MultistripPresenter<*>,
    private val action: ElementsSelectAction
) : () -> Unit {
    override fun invoke() {
        MultistripPresenter.executeAsyncOnCellClick(presenter, action)
    }
}
