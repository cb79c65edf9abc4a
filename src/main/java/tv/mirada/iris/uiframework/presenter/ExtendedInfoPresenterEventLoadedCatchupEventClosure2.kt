/*
 * Finds another airing for catch-up: the first of the content's deliveries that is an Event in its
 * catch-up window with a deliveryId different from the current event's. Returns null when
 * deliveries is null or nothing matches.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.uiframework.domain.InfoContent

internal class ExtendedInfoPresenterEventLoadedCatchupEventClosure2(val content: InfoContent) : () -> Event? {
    override fun invoke(): Event? {
        return content.content.deliveries?.asSequence()?.filter(EventTypeFilter)?.filter { value ->
            val other = value as Event
            other.isInCatchUpWindow() && other.deliveryId != content.event?.event?.deliveryId
        }?.firstOrNull() as Event?
    }
}
