/*
 * Handles the PIN popup the same way as the error popup listener: the entered PIN is passed to
 * RemoteControlStatusManager.sendPin with a GoogleRemoteContainerPresenterPinIntroducedClosure
 * wrapping the presenter, and pinDialog is set to null after entry or cancel.
 */
package tv.mirada.iris.android.televisa.remoteControl.googleRemote.views

import tv.mirada.iris.android.androidcomponents.utility.PinPopupListener
import tv.mirada.iris.android.televisa.remoteControl.googleRemote.presenter.GoogleRemoteContainerPresenterPinIntroducedClosure
import tv.mirada.iris.domain.remote.RemoteControlStatusManager

/**
 *** Class        GoogleRemoteContainerFragmentShowPinPopupPinPopupListenerClosure
 *** Description  This class handles the interaction with the PIN pop up.
 ***/
class GoogleRemoteContainerFragmentShowPinPopupPinPopupListenerClosure(val fragment: GoogleRemoteContainerFragment) :
    PinPopupListener {

    override fun onPinCancelled() {
        fragment.pinDialog = null
    }

    override fun onPinEntered(pin: String) {
        // Skipped when the fragment has no presenter.
        fragment.presenter?.let {
            RemoteControlStatusManager.getInstance().sendPin(pin, GoogleRemoteContainerPresenterPinIntroducedClosure(it))
        }

        fragment.pinDialog = null
    }
}
