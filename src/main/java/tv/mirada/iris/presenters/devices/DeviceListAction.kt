/*
 * Actions for the device list: start, select one device, disconnect all devices, or mark an action
 * finished.
 */
package tv.mirada.iris.presenters.devices

import tv.mirada.iris.android.androidinterface.model.DeviceModel

sealed interface DeviceListAction {
    data class SelectDevice(val device: DeviceModel): DeviceListAction

    object DisconnectAllDevices: DeviceListAction

    object Start: DeviceListAction

    object ActionFinished: DeviceListAction
}
