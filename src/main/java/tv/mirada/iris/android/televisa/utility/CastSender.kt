package tv.mirada.iris.android.televisa.utility

import androidx.fragment.app.Fragment
import tv.iris.logger.Logger
import tv.mirada.iris.android.androidcomponents.utility.CastContentHelper
import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.android.cast.CastException

/**
 * Sends the content held by a cast content helper to the Cast receiver for a screen: the playable
 * given was already provisioned by the local player, and the local player is stopped (through the
 * listener) before the receiver takes over. The bookmark flag is set by the caller.
 */
class CastSender(
    val contentHelper: CastContentHelper,
    val fragment: Fragment?,
    val playable: Playable?,
    val listener: PlayerListener?
) {

    interface PlayerListener {
        fun onCastStarted()
    }

    fun send() {
        if (fragment == null || !fragment.isAdded) {
            return
        }
        contentHelper.provisioningLoaded = playable != null
        listener?.onCastStarted()
        contentHelper.concurrencyDelayPassed = true
        try {
            contentHelper.startPlayback()
        } catch (e: CastException) {
            Logger.e("CastSender", "Cast playback not started: " + e.message)
        }
    }
}
