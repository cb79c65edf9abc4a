/*
 * Immutable view state for the device list screen. It holds an optional Show event, an optional
 * Navigation target device, the device list, and the loading and button flags, all defaulting to
 * null or false.
 */
package tv.mirada.iris.presenters.devices

import tv.mirada.iris.android.androidinterface.model.ProvisioningDevice

data class DeviceListViewState(
    val show: Show? = null,
    val navigate: Navigation?= null,
    val deviceList: List<ProvisioningDevice>? = null,
    val loading: Boolean = false,
    val disconnectAllButtonEnabled: Boolean = false,
) {
sealed interface Show {
    data class Error(val errorType: ErrorType) : Show

}

    data class Navigation(val device: ProvisioningDevice)
    /**
     * ErrorType tells which case an error Show reports.
     */
    enum class ErrorType {
        UNPROVISION_ALL,
        DEVICE_LIST,
        EMPTY_LIST
    }
}
