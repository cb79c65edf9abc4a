package unnamed

import android.content.DialogInterface
import tv.mirada.iris.uiframework.utils.ErrorDialogFragment

/**
 * The OK button of an ErrorDialogFragment: the dialog closes, and the fragment's listener, when it
 * has one, is told to retry.
 */
class OkClickListener(private val fragment: ErrorDialogFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        fragment.listener?.onRetry()
    }
}
