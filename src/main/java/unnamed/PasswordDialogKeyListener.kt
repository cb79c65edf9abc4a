package unnamed

import android.content.DialogInterface
import android.view.KeyEvent

/**
 * Key handling of the password dialog: the back key closes it (on release); every other key is
 * left to the dialog and its field.
 */
class PasswordDialogKeyListener : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) {
                dialog.dismiss()
            }
            return true
        }
        return false
    }
}
