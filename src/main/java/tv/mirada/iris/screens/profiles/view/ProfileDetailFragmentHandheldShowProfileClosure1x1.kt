/*
 * Forwards each switch preference change, with its possibly null key and new value, to the
 * fragment's onSelectorChanged.
 */
package tv.mirada.iris.screens.profiles.view

import tv.mirada.iris.screens.settings.views.IrisSwitchPreference

class ProfileDetailFragmentHandheldShowProfileClosure1x1(private val fragment: ProfileDetailFragmentHandheld) : IrisSwitchPreference.OnChangedValueListener {
    override fun onChangedValue(key: String?, value: Boolean) {
        fragment.onSelectorChanged(key, value)
    }
}
