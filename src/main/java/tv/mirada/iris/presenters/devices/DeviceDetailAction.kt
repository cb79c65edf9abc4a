/*
 * Actions for the device detail presenter: start with a device, disconnect it, stop playback, or
 * finish an action.
 */
package tv.mirada.iris.presenters.devices

import tv.mirada.iris.android.androidinterface.model.DeviceModel

sealed interface DeviceDetailAction{
    object DisconnectDevice: DeviceDetailAction
    data class Start(val device: DeviceModel): DeviceDetailAction
    object StopPlayback: DeviceDetailAction
    object ActionFinished : DeviceDetailAction
}
