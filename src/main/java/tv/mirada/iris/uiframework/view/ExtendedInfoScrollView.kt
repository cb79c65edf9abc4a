package tv.mirada.iris.uiframework.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent

import androidx.constraintlayout.widget.ConstraintLayout

/**
 * This ViewGroup disables fling scrolling.
 *
 * In addition, key events for DPAD_CENTER and ENTER are ignored while [clickEnabled] is false.
 */
class ExtendedInfoScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
    ) : ConstraintLayout(context, attrs) {

    /**
     * Off by default, so DPAD_CENTER and ENTER are swallowed until enabled.
     */
    var clickEnabled = false
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Other keys always pass through; the two click keys pass only when clickEnabled is true.
        return if (event?.keyCode != KeyEvent.KEYCODE_DPAD_CENTER && event?.keyCode != KeyEvent.KEYCODE_ENTER || clickEnabled) {
            super.dispatchKeyEvent(event)
        } else {
            // Returning false reports the click keys as unhandled to the caller.
            false
        }
    }

    /**
     * Left empty so no scroller animation continues after a fling.
     */
    override fun computeScroll() {
        // Fling disabled
    }


}
