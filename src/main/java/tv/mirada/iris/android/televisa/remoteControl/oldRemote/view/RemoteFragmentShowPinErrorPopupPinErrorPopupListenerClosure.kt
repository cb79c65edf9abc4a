/*
 * Listener for the PIN error popup: on entry it shows the loading screen and resends the PIN
 * through the remote control status manager, and on either outcome it clears the fragment's
 * pinDialog reference.
 */
package tv.mirada.iris.android.televisa.remoteControl.oldRemote.view

import tv.mirada.iris.android.androidcomponents.utility.PinPopupListener
import tv.mirada.iris.android.televisa.remoteControl.oldRemote.presenter.RemotePresenterPinIntroducedClosure
import tv.mirada.iris.domain.remote.RemoteControlStatusManager

class RemoteFragmentShowPinErrorPopupPinErrorPopupListenerClosure(val fragment:RemoteFragment) : PinPopupListener {

    /**
     * Requires remotePresenter to be non-null, since both uses assert with !!.
     */
    override fun onPinEntered(pin: String) {
        fragment.remotePresenter!!.view.showLoadingScreen()
        RemoteControlStatusManager.getInstance().sendPin(pin, RemotePresenterPinIntroducedClosure(fragment.remotePresenter!!))
        fragment.pinDialog = null
    }

    override fun onPinCancelled() {
        fragment.pinDialog = null
    }

}
