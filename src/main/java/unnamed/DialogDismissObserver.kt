package unnamed

import android.app.Dialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Closes a dialog when the lifecycle it is bound to is destroyed, so no dialog outlives its
 * screen's window.
 */
class DialogDismissObserver(@JvmField val dialog: Dialog) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
