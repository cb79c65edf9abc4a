package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/**
 * A touch on a channel list of the settings closes the keyboard of the search box above it (view
 * is the screen's root); the touch itself goes on to the list. id tells which screen set it.
 */
class ChannelListTouchListener(
    private val fragment: Fragment,
    private val view: View,
    @JvmField val id: Int
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val imm = fragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
        return false
    }
}
