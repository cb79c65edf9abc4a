package unnamed

import android.content.DialogInterface

/**
 * A dialog button that runs the action it was given (confirm, cancel, retry...); with no action
 * it only closes the dialog. id tells which dialog and button it belongs to.
 */
class ConfirmClickListener(
    @JvmField val id: Int,
    private val action: (() -> Unit)?
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val run = action
        if (run != null) {
            run()
        } else {
            dialog.dismiss()
        }
    }
}
