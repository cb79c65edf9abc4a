package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings

/**
 * The button of an extended info notice: id 12 ("go to settings" of the Wi-Fi notice) opens the
 * Wi-Fi settings; the others (10: option disabled, 11: content expired) only close the notice.
 */
class PopupActionListener(@JvmField val id: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (id == 12) {
            (dialog as? Dialog)?.context?.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        }
        dialog.dismiss()
    }
}
