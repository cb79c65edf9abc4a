package tv.mirada.iris.android.androidcomponents.utility

import androidx.appcompat.app.AlertDialog
import com.talletia.iptvclient.android.idmnc.R

/**
 * Gives a dialog built with the plain AlertDialog builder the look of the app's popups (the popup
 * background). Call it on the created dialog, before it is shown.
 */
fun applyInspireStyling(dialog: AlertDialog) {
    dialog.window?.decorView?.setBackgroundResource(R.drawable.background_popup)
}
