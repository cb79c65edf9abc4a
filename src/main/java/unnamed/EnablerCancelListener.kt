package unnamed

import android.content.DialogInterface
import tv.mirada.iris.screens.settings.enablers.ParentalControlEnabler

/**
 * The cancel button of a settings password or PIN popup: the switch goes back to the stored state
 * of its setting. id tells which popup set it.
 */
class EnablerCancelListener(
    private val enabler: ParentalControlEnabler,
    @JvmField val id: Int = 0
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        enabler.parentalSwitch?.isChecked = enabler.isEnabled
    }
}
