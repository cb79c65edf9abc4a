/*
 * Preference screen for the cast app id. It inflates the preference XML, then attaches a text
 * watcher to the cast_app_id edit field so the dialog's confirm button is enabled only while the
 * text is valid.
 */
package tv.mirada.iris.screens.settings.fragments

import android.os.Bundle
import androidx.preference.EditTextPreference
import androidx.preference.PreferenceFragmentCompat

import com.talletia.iptvclient.android.idmnc.R

import java.util.regex.Pattern

class SettingFragmentLoggedCastAppId : PreferenceFragmentCompat() {
    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preference_logged_chromecast_app_id, rootKey)

        // Eight ASCII letters or digits. Because the watcher calls matches(), the whole text must
        // fit: "abc12345" passes, while "abc1234" and "abc123456" fail.
        val pattern = Pattern.compile("[a-zA-Z0-9]{8}")

        // The !! throws if the XML has no preference keyed cast_app_id.
        val changeMadePreference: EditTextPreference =
            findPreference("cast_app_id")!!
        // Runs when the dialog binds its EditText and attaches a watcher to that field.
        changeMadePreference.setOnBindEditTextListener { editText ->
            editText.addTextChangedListener(
                SettingFragmentLoggedCastAppIdOnCreatePreferencesClosure1x1(pattern, editText)
            )
        }
    }
}
