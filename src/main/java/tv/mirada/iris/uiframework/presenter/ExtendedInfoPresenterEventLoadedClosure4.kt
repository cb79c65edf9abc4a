/*
 * Shows the broadcast subscription type for the event's channel, passing the channel id and a null
 * third argument; without a view, nothing happens.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.model.SubscriptionType
import tv.mirada.iris.uiframework.domain.InfoEvent

internal class ExtendedInfoPresenterEventLoadedClosure4(
    private val presenter: ExtendedInfoPresenter,
    private val event: InfoEvent,
) : () -> Unit {
    override fun invoke() {
        presenter.view?.showSubscriptionType(SubscriptionType.BROADCAST, event.event.channelId, null)
    }
}
