package tv.mirada.iris.android.televisa.remoteControl.oldRemote.presenter

import tv.mirada.iris.android.televisa.remoteControl.oldRemote.contract.RemoteNavigationalContract
import tv.mirada.iris.android.televisa.remoteControl.oldRemote.view.RemoteControlKeyCodes
import tv.mirada.iris.domain.remote.RemoteControlStatusManager

/**
 * Sends the navigational remote's keys and volume to the box through RemoteControlStatusManager,
 * and shows the box's power state. The view is driven only while attached.
 */
class RemoteNavigationalPresenter(private val view: RemoteNavigationalContract.View) {

    var viewAttached = false
    var resumed = false

    /**
     * Standby when the box reports active_standby, the content screen otherwise; no box gives the
     * unavailable error.
     */
    fun refresh() {
        if (!viewAttached) {
            return
        }
        val statusManager = RemoteControlStatusManager.getInstance()
        if (statusManager.stb == null) {
            view.showStbUnavailableError()
        } else if (statusManager.powerState == "active_standby") {
            view.showStandby()
        } else {
            view.showContent()
        }
    }

    /**
     * The keys are dimmed while the command is out, and restored when the box answers; a failed
     * command shows the unavailable error. The caller's callback hears the result too.
     */
    fun sendKey(key: RemoteControlKeyCodes, callback: RemoteControlStatusManager.SendKeyListener) {
        val statusManager = RemoteControlStatusManager.getInstance()
        if (statusManager.stb == null) {
            view.showStbUnavailableError()
            return
        }
        if (viewAttached) view.dimControls()
        statusManager.sendRemoteKey(key.key, object : RemoteControlStatusManager.SendKeyListener {
            override fun onSuccess() {
                if (viewAttached) view.restoreControls()
                callback.onSuccess()
            }

            override fun onKeyError() {
                if (viewAttached) {
                    view.restoreControls()
                    view.showStbUnavailableError()
                }
                callback.onKeyError()
            }
        })
    }

    fun setVolume(volume: Double) {
        RemoteControlStatusManager.getInstance().setVolume(volume)
    }
}
