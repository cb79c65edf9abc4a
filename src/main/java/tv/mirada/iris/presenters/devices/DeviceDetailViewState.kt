/*
 * Device detail screen state: the current device and a loading flag, plus an optional error to
 * show and a navigation target, both null by default.
 */
package tv.mirada.iris.presenters.devices

import tv.mirada.iris.android.androidinterface.model.DeviceModel

data class DeviceDetailViewState(
    val currentDevice: DeviceModel?,
    val show: Show?=null,
    val loading:Boolean,
    val navigate:Navigation?=null
) {
    interface Show {
        data class Error(val errorType: ErrorType) : Show
    }
    enum class ErrorType {
        REQUEST_ERROR
    }

    enum class Navigation {
        LIST
    }
}
