/*
 * Builds the legal-information preference list from XML and removes the privacy policy entry when
 * the capabilities disable it. Every IrisPreference is given the parent settings reference. Clicks
 * go through onPreferenceTreeClick: the "softwareLicense" key pushes SoftwareLicensesFragment onto
 * the parent, and other entries launch their intent through it. bindPreferenceFragment should run
 * before onCreatePreferences, because the current reference object is copied into the preferences
 * at that point and a later bind does not update those copies.
 */
package tv.mirada.iris.screens.settings.fragments

import android.content.Intent
import android.os.Bundle

import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

import com.talletia.iptvclient.android.idmnc.R

import java.lang.ref.WeakReference

import tv.mirada.iris.screens.settings.interfaces.SettingsSubFragment
import tv.mirada.iris.screens.settings.views.IrisPreference
import tv.mirada.iris.uiframework.core.CapabilityDecisions

class SettingFragmentLoggedLegalInformation() : PreferenceFragmentCompat(), SettingsSubFragment {
    private var settingsFragmentRef: WeakReference<PreferenceFragment> = WeakReference(null)

    override fun bindPreferenceFragment(settingsFragment: PreferenceFragment) {
        // The cast requires the bound fragment to be a SettingsFragment; any other
        // PreferenceFragment type throws ClassCastException.
        this.settingsFragmentRef = WeakReference(settingsFragment as SettingsFragment)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preference_logged_legal_information_link, rootKey)
        // Removals are collected here and applied after the loop, so the indices walked by
        // getPreference(i) stay valid.
        val disabledPreferences = mutableListOf<Preference>()
        val count = preferenceScreen.preferenceCount
        for (i in 0 until count) {
            val preference = preferenceScreen.getPreference(i)
            val capabilities = CapabilityDecisions.getDefault()
            // when runs only its first matching branch, so an entry removed here never receives
            // the reference.
            when {
                preference.key != null && preference.key == "privacyPolicy" && !capabilities.privacyPolicyEnabled -> {
                    disabledPreferences.add(preference)
                }
                preference is IrisPreference -> {
                    preference.settingsFragmentRef = this.settingsFragmentRef
                }
            }
        }
        for (preference in disabledPreferences) {
            preferenceScreen.removePreference(preference)
        }
    }

    /**
     * This returns true for every preference, marking the click as handled even when the parent is
     * gone or the preference has no intent.
     */
    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        settingsFragmentRef.get()?.let { settingFragment ->
            when (preference.key) {
                "softwareLicense" -> settingFragment.pushFragment(SoftwareLicensesFragment(), null, null)
                else -> preference.intent?.let { intent -> settingFragment.startActivityIntent(intent) }
            }
        }
        return true
    }
}
