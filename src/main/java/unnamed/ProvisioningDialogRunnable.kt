package unnamed

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import tv.mirada.iris.android.androidcomponents.utility.ProvisioningHelper

/**
 * Shows a provisioning question of a helper: the title, the message with its code under it, and
 * up to three buttons (a button is left out when its text is null).
 */
class ProvisioningDialogRunnable(
    val helper: ProvisioningHelper,
    val titleId: Int,
    val code: String?,
    val message: String?,
    val negativeBtnTextId: Int?,
    val negativeBtnListener: DialogInterface.OnClickListener?,
    val positiveBtnTextId: Int?,
    val positiveBtnListener: ActionListener?,
    val neutralBtnTextId: Int?,
    val neutralBtnListener: DialogInterface.OnClickListener?
) : Runnable {
    override fun run() {
        val context = helper.parentFragment.context ?: return
        val text = if (code.isNullOrEmpty()) message else (message ?: "") + "\n" + code
        val builder = AlertDialog.Builder(context).setTitle(titleId).setMessage(text)
        negativeBtnTextId?.let { builder.setNegativeButton(it, negativeBtnListener) }
        positiveBtnTextId?.let { builder.setPositiveButton(it, positiveBtnListener) }
        neutralBtnTextId?.let { builder.setNeutralButton(it, neutralBtnListener) }
        helper.dialog = builder.show()
    }
}
