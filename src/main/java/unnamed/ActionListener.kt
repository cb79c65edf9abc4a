package unnamed

import android.content.DialogInterface

/**
 * The button of a notice dialog that only closes it (cancel, or OK on a message that needs no
 * answer); id tells which dialog it belongs to.
 */
class ActionListener(@JvmField val id: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
