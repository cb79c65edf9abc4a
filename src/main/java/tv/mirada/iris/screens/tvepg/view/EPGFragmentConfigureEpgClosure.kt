package tv.mirada.iris.screens.tvepg.view

import android.graphics.Point

import tv.mirada.iris.screens.tvepg.model.EPGEventViewHolder

/**
 * Handles taps on event cells. A tap while the popup is open only closes it.
 */
class EPGFragmentConfigureEpgClosure(private val fragment: EPGFragment) : (EPGEventViewHolder?, Point) -> Unit {
  override fun invoke(holder: EPGEventViewHolder?, coords: Point) {
    if (fragment.shortTitlePopup?.dismissPopup() == false) {
      val event = holder?.event
      if (holder != null && event != null) {
        // Throws if the event painter has not been initialised yet
        fragment.eventPainter
        val tapAction = EventTapAction(fragment, event)
        val popupAction = ShortTitlePopupAction(fragment, coords, event)
        // Wide cells open the event directly; narrow ones show a title popup first
        if (holder.width > 15) {
          tapAction.invoke()
        } else {
          popupAction.invoke()
        }
      }
    }
  }
}
