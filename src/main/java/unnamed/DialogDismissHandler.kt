package unnamed

import android.content.DialogInterface
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * When a dialog bound to a lifecycle closes, detaches the observer that would have closed it, so
 * the lifecycle does not keep the dialog. id tells which binding set it.
 */
class DialogDismissHandler(
    private val owner: LifecycleOwner,
    private val observer: LifecycleObserver,
    @JvmField val id: Int
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        owner.lifecycle.removeObserver(observer)
    }
}
