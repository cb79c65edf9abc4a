/*
 * Declares a start/stop source of string-keyed current events, with updatable channel ids and
 * change listeners.
 */
package tv.mirada.iris.presenters

import java.util.LinkedHashMap
import tv.mirada.iris.android.androidinterface.model.Event

interface CurrentEventsProvider {
    fun getCurrentEvents(): LinkedHashMap<String, Event>
    fun updateChannelIds(channelIdSet: Set<String>)
    fun start()
    fun stop()
    fun addCurrentEventsListener(listener: Listener)
    fun removeCurrentEventsListener(listener: Listener)
    interface Listener {
        // Passes no data, so listeners read getCurrentEvents() for the new state.
        fun onCurrentEventsChanged()
    }
}
