package unnamed

import androidx.appcompat.app.AlertDialog
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.androidcomponents.utility.ProvisioningHelper

/**
 * Shows the provisioning popup of a helper: the title, the message and its code under it, and an
 * OK button that closes it (an ActionListener of the given id).
 */
class ProvisioningPopupRunnable(
    val helper: ProvisioningHelper,
    val message: String?,
    val code: String?,
    val titleRes: Int,
    val actionId: Int
) : Runnable {
    override fun run() {
        val fragment = helper.parentFragment
        val context = fragment.context ?: return
        val text = if (code.isNullOrEmpty()) message else (message ?: "") + "\n" + code
        helper.dialog = AlertDialog.Builder(context)
            .setTitle(titleRes)
            .setMessage(text)
            .setPositiveButton(R.string.ok, ActionListener(actionId))
            .show()
    }
}
