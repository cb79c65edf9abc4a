package unnamed

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import tv.mirada.iris.android.androidcomponents.utility.setPopupBackground

/**
 * Click on an audio language view: opens a popup listing the languages with the current one
 * checked. Choosing one closes the popup and, when a listener is given, tells it the index. mode
 * tells which view set it.
 */
class LanguageSelectionListener(
    private val context: Context,
    private val languages: List<String>,
    private val listener: DialogInterface.OnClickListener?,
    private val selectedIndex: Int,
    @JvmField val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val dialog = AlertDialog.Builder(context)
            .setSingleChoiceItems(languages.toTypedArray(), selectedIndex) { dialog, which ->
                listener?.onClick(dialog, which)
                dialog.dismiss()
            }
            .create()
        dialog.setOnShowListener(DialogShowListener(dialog, mode))
        dialog.setPopupBackground()
        dialog.show()
    }
}
