package unnamed

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Runs when a dialog shows: a dialog with an input field puts the focus in the field and opens the
 * keyboard; any other dialog puts the focus on its positive button, so a remote can answer it.
 */
class DialogShowListener private constructor(
    private val target: Any,
    @JvmField val id: Int
) : DialogInterface.OnShowListener {

    constructor(dialog: DialogInterface) : this(dialog, -1)

    constructor(dialog: DialogInterface, id: Int) : this(dialog as Any, id)

    constructor(editText: EditText, id: Int) : this(editText as Any, id)

    override fun onShow(dialog: DialogInterface) {
        when (target) {
            is EditText -> {
                target.requestFocus()
                val imm = target.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT)
            }
            else -> {
                val button: View? = when (target) {
                    is androidx.appcompat.app.AlertDialog -> target.getButton(DialogInterface.BUTTON_POSITIVE)
                    is android.app.AlertDialog -> target.getButton(DialogInterface.BUTTON_POSITIVE)
                    else -> null
                }
                button?.requestFocus()
            }
        }
    }
}
