package unnamed

import android.view.View

/**
 * Click on a button of the extended info screen: it runs the action the presenter gave for it; id
 * tells which button it is. (ButtonClickListener does the same, but also serves the remote
 * control bar, whose view is not in the build yet.)
 */
class ActionClickListener(
    @JvmField val id: Int,
    private val action: () -> Unit
) : View.OnClickListener {
    override fun onClick(view: View) {
        action()
    }
}
