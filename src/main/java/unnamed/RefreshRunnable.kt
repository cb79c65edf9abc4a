package unnamed

import tv.mirada.iris.domain.devices.GetCurrentDeviceUseCaseCompat
import tv.mirada.iris.domain.remote.RemoteControlStatusManager

/**
 * A refresh posted by a screen; code tells which one. 7: the remote container heard the device
 * list change, so the status manager takes the current box again (a box that is gone disconnects
 * it).
 */
class RefreshRunnable(private val owner: Any, private val code: Int) : Runnable {

    override fun run() {
        when (code) {
            7 -> RemoteControlStatusManager.getInstance()
                .setStb(GetCurrentDeviceUseCaseCompat.resolveCurrentDevice())
        }
    }
}
