package unnamed

import android.view.View

/**
 * The watch button of the extended info screen; it runs the action the presenter gave it, whether
 * it watches now or asks to be told when the content is live.
 */
class WishlistClickListener(
    private val action: () -> Unit,
    @JvmField val notifyWhenAvailable: Boolean
) : View.OnClickListener {
    override fun onClick(view: View) {
        action()
    }
}
