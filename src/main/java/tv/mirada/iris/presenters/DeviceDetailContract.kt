/*
 * View callbacks for closing and refreshing a device; Presenter declares no members.
 */
package tv.mirada.iris.presenters

import tv.mirada.iris.android.androidinterface.model.DeviceModel

interface DeviceDetailContract {
    interface View {
        fun close()
        fun onDeviceUpdated(device: DeviceModel)
    }

    interface Presenter
}
