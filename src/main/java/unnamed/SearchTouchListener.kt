package unnamed

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import tv.mirada.iris.uiframework.utils.hideKeyboard

/**
 * One touch listener for two owners, picked by variant: 0 hands every touch to the owner's
 * GestureDetector (the player's parent view); 1 closes the soft keyboard when the search screen's
 * filter selector is touched, and lets the selector handle the touch itself.
 */
class SearchTouchListener(private val owner: Any, private val variant: Int) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return when (variant) {
            0 -> (owner as GestureDetector).onTouchEvent(event)
            else -> {
                hideKeyboard(view)
                false
            }
        }
    }
}
