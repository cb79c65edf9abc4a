/*
 * Subscribe handler. It marks the view busy, then sends the executor a PresenterAction with code 2
 * and two SubscribeAction instances, each bound to the presenter.
 */
package tv.mirada.iris.screens.mydownloads

import unnamed.PresenterAction

internal class MyDownloadsPresenterOnSubscribeClickedClosure(private val presenter: MyDownloadsPresenter) : Function0<Unit> {

    override fun invoke() {
        val executor = presenter.executor
        presenter.view?.setBusy(true)
        executor.executeRequest(
                PresenterAction(presenter, 2),
                SubscribeAction(presenter),
                SubscribeAction(presenter)
        )    }

}
