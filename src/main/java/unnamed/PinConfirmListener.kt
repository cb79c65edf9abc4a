package unnamed

import android.content.DialogInterface
import android.widget.EditText
import tv.mirada.iris.android.androidcomponents.pin.PasswordConfirmationDialogFragment
import tv.mirada.iris.android.androidcomponents.utility.PinPopupListener

/**
 * The OK button of a PIN or password popup: hands the text typed in the popup's field to the
 * listener of the popup (a PinPopupListener, or the one a PasswordConfirmationDialogFragment
 * holds). id tells which popup set it.
 */
class PinConfirmListener private constructor(
    private val target: Any,
    private val editText: EditText,
    @JvmField val id: Int
) : DialogInterface.OnClickListener {

    constructor(listener: PinPopupListener?, editText: EditText, id: Int) : this(listener ?: Any(), editText, id)

    constructor(fragment: PasswordConfirmationDialogFragment, editText: EditText, id: Int) : this(fragment as Any, editText, id)

    override fun onClick(dialog: DialogInterface, which: Int) {
        val pin = editText.text?.toString() ?: ""
        val listener = when (target) {
            is PasswordConfirmationDialogFragment -> target.pinListener
            else -> target as? PinPopupListener
        }
        listener?.onPinEntered(pin)
    }
}
