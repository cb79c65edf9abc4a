package unnamed

import android.widget.CompoundButton
import tv.mirada.iris.android.utilities.PreferencesManager

/**
 * The "use mobile data" switch of the settings: stores the choice where the downloads manager
 * reads it. id tells which switch set it.
 */
class MobileDataListener(
    private val preferences: PreferencesManager,
    @JvmField val id: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        preferences.putBoolean("dnpSharedPreferences", "useMobileDataPreference", isChecked)
    }
}
