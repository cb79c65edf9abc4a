package tv.mirada.iris.android.televisa.remoteControl.oldRemote.view

import tv.mirada.iris.domain.remote.RemoteControlStatusManager

/**
 * Key callback of the navigational remote's buttons: the presenter handles the result on the
 * screen, so a button needs nothing more.
 */
open class DefaultCallback : RemoteControlStatusManager.SendKeyListener {
    override fun onSuccess() {}
    override fun onKeyError() {}
}
