/*
 * Keeps only InfoEvents whose event is not equal, by equals, to the captured InfoEvent's event.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.uiframework.domain.InfoEvent

internal class EventNotSameFilter(val event: InfoEvent) : (InfoEvent) -> Boolean {
    override fun invoke(value: InfoEvent): Boolean {
        return value.event != event.event
    }
}
