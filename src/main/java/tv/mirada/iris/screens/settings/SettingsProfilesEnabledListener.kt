/*
 * Binds a settings switch to the profiles-enabled preference. On construction it copies the stored
 * value into the switch and registers itself as the switch's listener. Each later toggle saves the
 * new state and asks the settings fragment to refresh which preferences are visible.
 */
package tv.mirada.iris.screens.settings

import android.widget.CompoundButton
import android.widget.CompoundButton.OnCheckedChangeListener
import androidx.appcompat.widget.SwitchCompat
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.screens.profiles.ProfilesPreferencesImpl
import tv.mirada.iris.screens.settings.fragments.SettingsFragment

class SettingsProfilesEnabledListener(
    private val settingsFragment: SettingsFragment,
    toggle: SwitchCompat?
) : OnCheckedChangeListener {

    private var switchView: SwitchCompat? = null

    init {
        // switchView is still null here, so a null toggle fails this check and the listener is
        // never attached; a non-null toggle always passes.
        if (switchView != toggle) {
            if (toggle != null) {
                switchView = toggle
                switchView?.let {
                    // The state is set before the listener is registered, so this initial sync
                    // does not trigger onCheckedChanged or write the value back.
                    it.isChecked = (Assemblers.profilesPreferences() as ProfilesPreferencesImpl).isProfilesEnabled()
                    it.setOnCheckedChangeListener(this)
                }
            }
        }
    }

    override fun onCheckedChanged(
        view: CompoundButton,
        isChecked: Boolean
    ) {
        val profilesPreferences = Assemblers.profilesPreferences() as ProfilesPreferencesImpl
        profilesPreferences.setProfilesEnabled(isChecked)
        settingsFragment.updatePreferenceVisibility()
    }
}
