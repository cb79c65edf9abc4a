/*
 * Decides when the parent view reloads the remote after a set-top box is chosen, and on release
 * resets the shared remote-control status session and sets its power status.
 */
package tv.mirada.iris.android.televisa.remoteControl

import tv.mirada.iris.android.androidinterface.model.STB
import tv.mirada.iris.domain.remote.RemoteControlStatusManager

class RemoteParentPresenter(delegate: RemoteParentContract.View) : RemoteParentContract.Presenter {

    private val view: RemoteParentContract.View = delegate

    override fun bindStbSelection(stb: STB?, force: Boolean, persistedStb: STB?) {
        if (stb == null) {
            return
        }
        // Unless forced, picking the box already persisted (same deviceId) changes nothing; a null
        // persistedStb never matches, so the remote loads.
        if (!force && persistedStb?.deviceId == stb.deviceId) {
            return
        }
        view.loadOldRemote()
    }

    override fun release() {
        RemoteControlStatusManager.getInstance()?.apply {
            this.resetSession()
            this.changePowerStatus("active_standby")
        }
    }

}
