package unnamed

import android.content.DialogInterface

/**
 * A cancelled dialog is closed.
 */
class DismissListener : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        dialog.dismiss()
    }
}
