package tv.mirada.iris.android.cast

import android.view.ViewTreeObserver
import android.widget.Button

// Places the button just above the status text once the layout is done, then stops listening.
class ExpandedControlsActivityCreateButtonsClosure(
    private val button: Button,
    private val activity: ExpandedControlsActivity
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // The button's y is set to the status text's y minus this margin, e.g. y 400 with a margin
        // of 16 gives 384.
        val safety =  activity.SAFETY_MARGIN
        button.y = activity.statusTextView.y - safety
        // The listener removes itself after the first layout pass, so later layout changes do not
        // move the button again.
        activity.statusTextView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
