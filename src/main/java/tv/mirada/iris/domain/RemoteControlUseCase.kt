/*
 * Reports whether any device is paired by checking whether the device repository returns any IDs.
 */
package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.service.DeviceRepository

class RemoteControlUseCase(val deviceRepository: DeviceRepository) {

    fun hasPairedDevices(): Boolean {
        return deviceRepository.getDeviceIds().isNotEmpty()
    }

}
