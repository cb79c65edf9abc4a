/*
 * Handles the first popup of the new personal PIN flow for one profile. An entered PIN is not
 * dispatched. Instead it opens a second popup with the confirm header, whose listener receives
 * that PIN and the profile. Cancelling dispatches PersonalPinCancelled.
 */
package tv.mirada.iris.screens.profiles.view

import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.androidcomponents.utility.PinPopupListener
import tv.mirada.iris.android.androidcomponents.utility.showPasswordConfirmationWithDefaults
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.presenters.profiles.SelectProfileAction

class ShowNewPersonalPinPopupListener(
    private val fragment: SelectProfileFragmentHandheld,
    private val profile: Profile
) : PinPopupListener {

    override fun onPinCancelled() {
        fragment.irisViewModel.dispatch(SelectProfileAction.PersonalPinCancelled)
    }

    /**
     * Until confirmation, the first PIN is held only in the new listener.
     */
    override fun onPinEntered(pin: String) {
        fragment.requireContext().showPasswordConfirmationWithDefaults(
            fragmentManager = fragment.requireActivity().supportFragmentManager,
            headerTextRes = R.string.PROFILE_PERSONAL_PIN_CONFIRM,
            positiveButtonTextRes = R.string.GENERIC_ACCEPT,
            pinPopupListener = SelectProfileFragmentHandheldCreateConfirmPersonalPinListenerClosure(pin, profile, fragment)
        )
    }
}
