/*
 * Turns the three outcomes of the wrong-personal-PIN dialog into view model actions for one
 * profile. A new attempt is dispatched as PersonalPinEntered and cancel as PersonalPinCancelled,
 * while reset opens a household PIN popup.
 */
package tv.mirada.iris.screens.profiles.view

import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.androidcomponents.utility.showPasswordConfirmation
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.presenters.profiles.SelectProfileAction
import tv.mirada.iris.screens.profiles.view.dialogs.ThreeButtonDialog

class WrongPersonalPinErrorCallback(
    private val fragment: SelectProfileFragmentHandheld,
    private val profile: Profile
) : ThreeButtonDialog.Callback {
    /**
     * The typed PIN is passed on as is for the view model to judge.
     */
    override fun onPinSubmitted(pin: String) {
        fragment.irisViewModel.dispatch(SelectProfileAction.PersonalPinEntered(pin, profile))
    }

    override fun onPinReset() {
        // Reset asks for the household PIN in a popup with the household PIN title and the
        // personal PIN reset label. Its listener receives the fragment and the profile.
        showPasswordConfirmation(
            fragment.requireContext(),
            fragment.requireActivity().supportFragmentManager,
            R.string.HOUSEHOLD_PIN_TITLE,
            R.string.ok,
            SelectProfileFragmentHandheldCreateResetPinPopupListenerClosure(fragment, profile),
            true,
            fragment.requireContext().getString(R.string.PROFILE_PERSONAL_PIN_RESET_LABEL)
        )
    }

    /**
     * This is the same action as cancelling the new-PIN popup, so the view model sees one kind of
     * cancel from both.
     */
    override fun cancel() {
        fragment.irisViewModel.dispatch(SelectProfileAction.PersonalPinCancelled)
    }
}
