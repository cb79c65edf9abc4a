/*
 * Listener for an app-launch request on the box; neither success nor a launch error takes any
 * action.
 */
package tv.mirada.iris.android.televisa.remoteControl.googleRemote.presenter

import tv.mirada.iris.domain.remote.RemoteControlStatusManager

class LaunchStbAppListener : RemoteControlStatusManager.SendLaunchAppListener {
    override fun onSuccess() {
    }

    override fun onLaunchError() {
    }
}
