/*
 * Forwards a tap on the captured event to the fragment's handleEventTap.
 */
package tv.mirada.iris.screens.tvepg.view

import tv.mirada.iris.android.androidinterface.model.Event

class EventTapAction(private val fragment: EPGFragment, private val event: Event) : () -> Unit {
  override fun invoke() {
    fragment.handleEventTap(event)
  }
}
