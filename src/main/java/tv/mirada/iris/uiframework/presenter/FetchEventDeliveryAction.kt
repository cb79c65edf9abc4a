/*
 * When invoked, navigates to the captured event's delivery with no bookmark settings or time, and
 * passes false as the last argument.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.model.Event

internal class FetchEventDeliveryAction(
        private val presenter: ExtendedInfoPresenter,
        val event: Event
) : () -> Unit {
    override fun invoke() {
        presenter.wireframe.navigateToDelivery(
                event,
                null,
                null,
                false)
    }
}
