/*
 * Forwards the captured event to handleEventTap; ShortTitlePopupAction runs it when its title is
 * clicked.
 */
package tv.mirada.iris.screens.tvepg.view

import tv.mirada.iris.android.androidinterface.model.Event

class EventTapFallbackAction(private val fragment: EPGFragment, private val event: Event) : () -> Unit {
  override fun invoke() {
    fragment.handleEventTap(event)
  }
}
