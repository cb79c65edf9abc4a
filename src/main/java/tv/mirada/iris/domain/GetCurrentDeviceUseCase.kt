/*
 * Tracks the device repository's set-top box and resolves the current one. As a ServiceListener it
 * reacts only to type 400 notifications from its own repository. On each one it passes the
 * previous and new STB and the current PVR to two callbacks, then remembers the new STB.
 * getCurrentDevice falls back to the first listed device when no STB is active, and makes it
 * active if it is an STB.
 */
package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.model.Device
import tv.mirada.iris.android.androidinterface.model.PVR
import tv.mirada.iris.android.androidinterface.model.STB
import tv.mirada.iris.android.androidinterface.service.DeviceRepository
import tv.mirada.iris.android.androidinterface.service.ServiceListener
import tv.mirada.iris.android.androidinterface.service.ServiceNotification

class GetCurrentDeviceUseCase(
    val deviceRepository: DeviceRepository
) : ServiceListener {

    private var lastUsedSTB: STB? = null
    private val lastUsedSTBChanged: (old: STB?, current: STB?) -> Unit =  { _, _ -> }
    private val activePVRChanged: (pvr: PVR?) -> Unit =  {}

    override fun onServiceNotification(notification: ServiceNotification) {

        if (notification.service != deviceRepository) return
        if (notification.type != 400) return

        val newSTB = deviceRepository.getStb()
        lastUsedSTBChanged(lastUsedSTB, newSTB)
        activePVRChanged(deviceRepository.getPvr())
        // Updating after the callbacks lets them receive the earlier STB as the old value.
        lastUsedSTB = newSTB
    }

    fun getCurrentDevice(): STB? {
        var currentDevice = deviceRepository.getStb()
        if (currentDevice == null) {
            val deviceList = deviceRepository.getDeviceList()
            // Only an STB is adopted; a null or empty list, or a first device of another kind,
            // leaves the result null.
            val firstDevice: Device? = deviceList?.devices?.firstOrNull() as Device?
            if (firstDevice is STB) {
                currentDevice = firstDevice
                deviceRepository.setActiveStb(currentDevice)
            }
        }

        return currentDevice
    }
}
