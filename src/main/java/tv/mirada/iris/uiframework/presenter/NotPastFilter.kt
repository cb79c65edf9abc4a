/*
 * Accepts an InfoEvent whose state is anything other than PAST.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.uiframework.domain.InfoEvent

internal object NotPastFilter : (InfoEvent) -> Boolean {
    override fun invoke(value: InfoEvent): Boolean {
        return value.state != InfoEvent.State.PAST
    }
}
