/*
 * Keeps a switch in step with the 12-hour time format flag on the default CapabilityDecisions. The
 * constructor copies the flag into the switch, and each toggle afterwards writes the switch state
 * back to the flag.
 */
package tv.mirada.iris.screens.settings

import android.widget.CompoundButton
import android.widget.CompoundButton.OnCheckedChangeListener
import androidx.appcompat.widget.SwitchCompat
import tv.mirada.iris.uiframework.core.CapabilityDecisions

class SettingsTimeFormatListener(
    toggle: SwitchCompat?
) : OnCheckedChangeListener {

    private var timeFormatSwitch: SwitchCompat? = null

    init {
        // timeFormatSwitch starts null, so a null toggle leaves the listener unattached.
        if (timeFormatSwitch != toggle) {
            if (toggle != null) {
                timeFormatSwitch = toggle
                timeFormatSwitch?.let {
                    // The state is assigned before the listener is set, so setup does not write
                    // the flag back.
                    it.isChecked =
                        CapabilityDecisions.getDefault().is12HDateFormatEnabled
                    it.setOnCheckedChangeListener(this)
                }
            }
        }
    }

    override fun onCheckedChanged(
        view: CompoundButton,
        isChecked: Boolean
    ) {
        CapabilityDecisions.getDefault().is12HDateFormatEnabled = isChecked
    }

}
