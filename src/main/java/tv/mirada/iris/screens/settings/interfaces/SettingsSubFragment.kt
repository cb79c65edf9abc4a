/*
 * Declares one hook through which an implementer is handed a PreferenceFragment.
 */
package tv.mirada.iris.screens.settings.interfaces

import tv.mirada.iris.screens.settings.fragments.PreferenceFragment

interface SettingsSubFragment {
    fun bindPreferenceFragment(fragment: PreferenceFragment)
}
