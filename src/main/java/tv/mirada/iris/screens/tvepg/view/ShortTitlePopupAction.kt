/*
 * Shows a tooltip-style popup with the event's full title near the tapped point, using the
 * fragment's shortTitlePopup holder. If that holder is null, nothing happens. The first use
 * creates the popup window, and later uses dismiss and reuse it. Clicking the title dismisses the
 * popup and opens the event. The tooltip's shape and offset depend on which quadrant of the root
 * view holds the tap.
 */
package tv.mirada.iris.screens.tvepg.view

import android.graphics.Point
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.PopupWindow

import androidx.core.content.ContextCompat

import com.talletia.iptvclient.android.idmnc.R

import tv.mirada.iris.android.androidcomponents.utility.DeliveryHelper
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.uiframework.utils.dpToPx


class ShortTitlePopupAction(
    private val fragment: EPGFragment,
    private val point: Point,
    private val event: Event
) : () -> Unit {
  override fun invoke() {
    fragment.shortTitlePopup?.apply {
      val title = DeliveryHelper.formatFullTitle(event.content, fragment.context)
      val onTitleClick = EventTapFallbackAction(fragment, event)
      val viewLocation = point
      // The first call inflates the title layout. It keeps its title button as actionButton,
      // styled single-line with a transparent background, and creates the window. Later calls skip
      // this.
      if (popupWindow == null) {
        val layout = View.inflate(context, R.layout.event_title_popup, null)
        actionButton = layout.findViewById<Button>(R.id.title)
        actionButton?.setSingleLine()
        actionButton?.setBackgroundResource(android.R.color.transparent)
        val popwin = PopupWindow(context)
        popupWindow = popwin
        popwin.contentView = layout
        popupWindow?.animationStyle = R.style.AnimationPopup
      } else {
        // Dismissing first lets the same window be shown again at the new location.
        popupWindow!!.dismiss()
      }
      // The listener is replaced on every call, so it always refers to the latest event.
      actionButton?.setOnClickListener { dismissPopup(); onTitleClick() }
      actionButton?.text = title
      val invokingView: View? = view
      // Without a view, the popup is configured but never shown.
      if (invokingView != null) {
        val anchorContext = invokingView.context
        val invokingViewLoc = IntArray(2)
        // The centre is the root's window position plus half its size. For example, a root at
        // (0,0) that is 1920 by 1080 has its centre at (960,540).
        invokingView.rootView.getLocationInWindow(invokingViewLoc)
        val centreX = invokingViewLoc[0] + invokingView.rootView.width / 2
        val centreY = invokingViewLoc[1] + invokingView.rootView.height / 2
        val xOffset = 23f.dpToPx(invokingView.resources)
        val yOffset = 76f.dpToPx(invokingView.resources)
        var xPos = invokingViewLoc[0] + viewLocation.x
        var yPos = invokingViewLoc[1] + viewLocation.y
        // Measuring the button gives its measuredWidth, which the right-half cases use to shift
        // the popup left of the tap.
        actionButton?.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // Pick the tooltip shape and offset by the screen quadrant of the tap
        when {
          // With the centre at (960,540), a tap at (300,200) takes this branch and only shifts
          // left by xOffset. A tap at (1500,800) takes the last branch, ending at x = 1500 +
          // xOffset - width and y = 800 - yOffset. Points on a centre line fall into the first
          // matching branch.
          xPos <= centreX && yPos <= centreY -> {
            popupWindow!!.setBackgroundDrawable(ContextCompat.getDrawable(anchorContext, R.drawable.tooltip_flipped_y))
            xPos -= xOffset
          }
          xPos <= centreX && yPos >= centreY -> {
            popupWindow!!.setBackgroundDrawable(ContextCompat.getDrawable(anchorContext, R.drawable.tooltip))
            xPos -= xOffset
            yPos -= yOffset
          }
          xPos >= centreX && yPos <= centreY -> {
            popupWindow!!.setBackgroundDrawable(ContextCompat.getDrawable(anchorContext, R.drawable.tooltip_flipped_xy))
            xPos = xPos + xOffset - actionButton!!.measuredWidth
          }
          xPos >= centreX && yPos >= centreY -> {
            popupWindow!!.setBackgroundDrawable(ContextCompat.getDrawable(anchorContext, R.drawable.tooltip_flipped_x))
            xPos = xPos + xOffset - actionButton!!.measuredWidth
            yPos -= yOffset
          }
        }
        // With NO_GRAVITY, xPos and yPos place the popup's top-left corner in window coordinates.
        popupWindow!!.showAtLocation(invokingView.rootView, Gravity.NO_GRAVITY, xPos, yPos)
      }
    }
  }
}
