package unnamed

import android.content.DialogInterface
import android.view.View

/**
 * Closes a dialog: as a dialog button it closes the dialog it sits on, as a click on a view of a
 * custom dialog it closes the dialog it was given.
 */
class DismissClickListener(
    private val dialog: DialogInterface?,
    @JvmField val id: Int
) : DialogInterface.OnClickListener, View.OnClickListener {

    constructor(id: Int) : this(null, id)

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    override fun onClick(view: View) {
        dialog?.dismiss()
    }
}
