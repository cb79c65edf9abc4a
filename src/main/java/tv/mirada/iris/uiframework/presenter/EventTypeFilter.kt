/*
 * Type check for use as a filter: accepts any value that is an Event and rejects null.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.model.Event

object EventTypeFilter : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean {
        return value is Event
    }
}
