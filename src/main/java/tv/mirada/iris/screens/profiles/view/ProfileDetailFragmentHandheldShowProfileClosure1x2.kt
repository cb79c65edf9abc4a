/*
 * Forwards switch preference changes to onSelectorChanged exactly as the 1x1 listener does,
 * passing the nullable key through unchanged.
 */
package tv.mirada.iris.screens.profiles.view

import tv.mirada.iris.screens.settings.views.IrisSwitchPreference

class ProfileDetailFragmentHandheldShowProfileClosure1x2(private val fragment: ProfileDetailFragmentHandheld) : IrisSwitchPreference.OnChangedValueListener {
    override fun onChangedValue(key: String?, value: Boolean) {
        fragment.onSelectorChanged(key, value)
    }
}
