/*
 * Lazily creates a DeviceInfoProviderDefault from default device properties and the device class
 * name in AppConfig, and returns that cached instance on every later call.
 */
package tv.mirada.iris.assembler

import tv.mirada.iris.android.utilities.devicetype.DeviceInfoProvider
import tv.mirada.iris.android.utilities.devicetype.DeviceInfoProviderDefault
import tv.mirada.iris.android.utilities.devicetype.DevicePropertiesDefault
import tv.mirada.iris.uiframework.core.AppConfig

class AppConfigAssembler {
    private var deviceInfoProvider: DeviceInfoProviderDefault? = null

    fun getDeviceInfoProvider(): DeviceInfoProvider {
        if (deviceInfoProvider == null) {
            deviceInfoProvider =
                DeviceInfoProviderDefault(DevicePropertiesDefault(), AppConfig.deviceClass.name)
        }

        // The branch above has just filled the field if it was null.
        return deviceInfoProvider!!
    }
}
