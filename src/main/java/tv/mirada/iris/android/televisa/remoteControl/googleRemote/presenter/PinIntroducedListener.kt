/*
 * Maps PIN outcomes to view states: a new PIN request shows the canceled state, an error shows
 * connecting, and acceptance shows accepted; nothing is shown if viewRef yields null.
 */
package tv.mirada.iris.android.televisa.remoteControl.googleRemote.presenter

import tv.mirada.iris.domain.remote.RemoteControlStatusManager

class PinIntroducedListener(private val presenter: GoogleRemoteContainerPresenter) : RemoteControlStatusManager.SendPinListener {
    override fun onPinRequired() {
        presenter.viewRef.get()?.showPinCanceled()
    }

    override fun onPinError() {
        presenter.viewRef.get()?.showConnecting()
    }

    override fun onPinAccepted() {
        presenter.viewRef.get()?.showPinAccepted()
    }
}
