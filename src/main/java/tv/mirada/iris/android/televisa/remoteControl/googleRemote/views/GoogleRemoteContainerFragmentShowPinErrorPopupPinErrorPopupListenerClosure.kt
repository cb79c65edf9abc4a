/*
 * Handles the PIN error popup: an entered PIN goes to RemoteControlStatusManager.sendPin with a
 * GoogleRemoteContainerPresenterPinIntroducedClosure around the fragment's presenter, and both
 * entering and cancelling clear the fragment's pinDialog reference.
 */
package tv.mirada.iris.android.televisa.remoteControl.googleRemote.views

import tv.mirada.iris.android.androidcomponents.utility.PinPopupListener
import tv.mirada.iris.android.televisa.remoteControl.googleRemote.presenter.GoogleRemoteContainerPresenterPinIntroducedClosure
import tv.mirada.iris.domain.remote.RemoteControlStatusManager

/**
 *** Class        GoogleRemoteContainerFragmentShowPinErrorPopupPinErrorPopupListenerClosure
 *** Description  This class handles the response of the PIN PopUp and sends the entered PIN.
 ***/
class GoogleRemoteContainerFragmentShowPinErrorPopupPinErrorPopupListenerClosure(val fragment: GoogleRemoteContainerFragment) :
    PinPopupListener {

    override fun onPinCancelled() {
        fragment.pinDialog = null
    }

    override fun onPinEntered(pin: String) {
        // With no presenter the PIN is not sent, but pinDialog is still cleared below.
        fragment.presenter?.run {
            RemoteControlStatusManager.getInstance().sendPin(pin, GoogleRemoteContainerPresenterPinIntroducedClosure(this))
        }

        fragment.pinDialog = null
    }
}
