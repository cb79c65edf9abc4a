/*
 * Declares the manage-devices settings contract: a View for progress, errors, device listing,
 * empty state and removal, plus an empty Presenter interface.
 */
package tv.mirada.iris.presenters

import tv.mirada.iris.android.androidinterface.model.DeviceModel

interface SettingFragmentManageDevicesContract {
    interface View {
        fun showProgress()
        fun hideProgress()
        fun showError()
        fun showDevices(deviceModels: List<DeviceModel>)
        fun showNoDevices()
        fun removeDevice(it: DeviceModel)
    }

    interface Presenter
}
