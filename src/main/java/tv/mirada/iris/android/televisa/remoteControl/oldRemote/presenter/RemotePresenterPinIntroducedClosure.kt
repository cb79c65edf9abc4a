/*
 * Handles the result of sending a PIN: each outcome first asks the view to refresh its remote
 * state, then shows the PIN error, the PIN-required prompt or the normal remote controls.
 */
package tv.mirada.iris.android.televisa.remoteControl.oldRemote.presenter

import tv.mirada.iris.domain.remote.RemoteControlStatusManager

class RemotePresenterPinIntroducedClosure(private val presenter: RemotePresenter) :
    RemoteControlStatusManager.SendPinListener {


    override fun onPinError() {
        presenter.view.refreshRemoteState()
        presenter.view.showPinError()
    }

    override fun onPinRequired() {
        presenter.view.refreshRemoteState()
        presenter.view.showPinRequired()
    }

    override fun onPinAccepted() {
        presenter.view.refreshRemoteState()
        presenter.view.showRemoteControls()
    }
}
