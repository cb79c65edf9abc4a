/*
 * When invoked, asks the presenter's wireframe to navigate to the captured event.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.model.Event

internal class FetchEventNavigateAction(
        private val presenter: ExtendedInfoPresenter,
        private val event: Event
) : () -> Unit {
    override fun invoke() {
        presenter.wireframe.navigateToEvent(event)
    }
}
