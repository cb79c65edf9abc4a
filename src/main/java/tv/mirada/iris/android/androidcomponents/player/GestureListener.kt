package tv.mirada.iris.android.androidcomponents.player

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/**
 * A tap on the player shows the controls when they are hidden and hides them when they are shown.
 */
class GestureListener(private val fragment: PlayerUIFragment) : GestureDetector.SimpleOnGestureListener() {
    override fun onDown(e: MotionEvent): Boolean = true

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        val layout = fragment.visibilityLayout ?: return false
        if (layout.visibility == View.VISIBLE) {
            fragment.setControlsVisible(false)
        } else {
            fragment.hideOverlay()
            fragment.setControlsVisible(true)
        }
        return true
    }
}
