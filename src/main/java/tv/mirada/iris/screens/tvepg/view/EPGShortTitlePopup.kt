/*
 * Holds an optional PopupWindow and button along with the given view. dismissPopup closes and
 * clears the window, and returns true only when a window was held.
 */
package tv.mirada.iris.screens.tvepg.view

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.PopupWindow

class EPGShortTitlePopup(val context: Context, view: EPGViewImpl) {
    var popupWindow: PopupWindow? = null
    var actionButton: Button? = null
    val view: View = view

    fun dismissPopup(): Boolean {
        var shouldDismissPopup = false
        if (popupWindow != null) {
            popupWindow?.dismiss()
            popupWindow = null
            shouldDismissPopup = true
        }
        return shouldDismissPopup
    }
}
