/*
 * Predicate that matches a device when its vendor equals the captured id.
 */
package tv.mirada.iris.android.androidinterface.service

import org.apache.commons.lang3.StringUtils
import tv.mirada.iris.android.androidinterface.model.Device

internal class DeviceServiceFindDeviceByHardwareIdClosure(private val deviceId: String) : (Device) -> Boolean {
    override fun invoke(device: Device): Boolean {
        val deviceVendor: String? = device.vendor
        // StringUtils.equals accepts null, so a device with no vendor never matches the non-null
        // id.
        return StringUtils.equals(deviceId, deviceVendor)
    }
}
