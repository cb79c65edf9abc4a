package unnamed

import android.content.DialogInterface
import tv.mirada.iris.android.androidcomponents.pin.PasswordConfirmationDialogFragment

/**
 * The cancel (id 0) and neutral (id 1) buttons of a password popup: both close the popup without
 * a PIN, and its listener is told the entry was cancelled.
 */
class PinDialogButtonListener(
    private val fragment: PasswordConfirmationDialogFragment,
    @JvmField val id: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        fragment.pinListener?.onPinCancelled()
    }
}
