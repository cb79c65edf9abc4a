package unnamed

import android.content.DialogInterface
import android.view.View
import tv.mirada.iris.screens.extendedinfo.ExtendedInfoFragment

/**
 * A button of the "subscribe or rent to download" dialog: it closes the dialog and goes on as the
 * screen's own subscribe (id 0) or rent (id 1) button does.
 */
class SubscribeRentClickListener(
    private val dialog: DialogInterface,
    private val fragment: ExtendedInfoFragment,
    @JvmField val id: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
        val buttons = fragment.binding?.buttonsView ?: return
        if (id == 0) buttons.subscribeButton.performClick() else buttons.rentButton.performClick()
    }
}
