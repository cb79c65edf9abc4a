/*
 * Shows a preference screen inflated from a given XML resource on a transparent background, and
 * tells the owning PreferenceFragment each time it resumes. Every click is consumed, so no
 * preference runs its default action.
 */
package tv.mirada.iris.screens.settings.fragments

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

import com.talletia.iptvclient.android.idmnc.R

import java.lang.ref.WeakReference

class MainSettingsFragment(
    preferenceFragment: PreferenceFragment,
    private val preferenceXmlResId: Int,
) : PreferenceFragmentCompat() {

    /**
     * Held weakly, so if the owner is gone onResume skips the callback.
     */
    private val fragmentRef = WeakReference(preferenceFragment)

    override fun onResume() {
        super.onResume()
        fragmentRef.get()?.onResumed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent_color))
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(preferenceXmlResId, rootKey)
    }

    override fun onPreferenceTreeClick(preference: Preference) : Boolean {
        return true
    }
}
