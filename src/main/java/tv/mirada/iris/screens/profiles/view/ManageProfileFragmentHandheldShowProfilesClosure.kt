/*
 * Turns a tapped profile into a SelectProfile action sent to the fragment's irisViewModel.
 */
package tv.mirada.iris.screens.profiles.view

import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.presenters.profiles.ProfileListAction

internal class ManageProfileFragmentHandheldShowProfilesClosure(private val fragment: ManageProfileFragmentHandheld) :
    (Profile) -> Unit {

    override fun invoke(profile: Profile) {
        // irisViewModel is read on each call, so every selection goes to the fragment's current
        // view model.
        fragment.irisViewModel.dispatch(
            ProfileListAction.SelectProfile(profile)
        )
    }
}
