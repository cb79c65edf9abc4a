package tv.mirada.iris.android.televisa.remoteControl.oldRemote.presenter

import tv.mirada.iris.android.televisa.remoteControl.oldRemote.contract.RemoteParentContract
import tv.mirada.iris.domain.remote.RemoteControlStatusManager

/**
 * Passes the app the box reports in front on to the remote container, which picks the remote that
 * fits it.
 */
class RemoteParentPresenter(private val view: RemoteParentContract.View) :
    RemoteControlStatusManager.RemoteCommandControlStatusManagerStbApplicationListener {

    /**
     * Poll interval to restore when polling restarts; -1 keeps the status manager's own interval.
     */
    var apiScheduledDelay: Long = -1L

    override fun onStbAppChanged(appName: String?) {
        view.onCurrentAppChanged(appName)
    }
}
