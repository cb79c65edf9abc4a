package unnamed

import android.content.DialogInterface
import tv.mirada.iris.android.androidcomponents.utility.PinPopupListener

/**
 * A PIN popup cancelled with the back key (or a touch outside, where allowed): its listener is
 * told no PIN was entered. id tells which popup set it.
 */
class PinCancelListener(
    private val listener: PinPopupListener?,
    @JvmField val id: Int
) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        listener?.onPinCancelled()
    }
}
