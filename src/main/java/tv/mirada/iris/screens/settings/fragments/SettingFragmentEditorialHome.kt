/*
 * Fills this settings screen from the preference XML resource, rooted at the key it is given.
 */
package tv.mirada.iris.screens.settings.fragments

import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import com.talletia.iptvclient.android.idmnc.R

class SettingFragmentEditorialHome : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preference_logged_custom_menu_target, rootKey)
    }
}
