/*
 * Error categories carried by DeviceStateException when work with the device-info service fails.
 */
package tv.mirada.iris.android.hal

enum class DeviceStateErrorType {
    DEVICE_INFO_SERVICE_NOT_FOUND,
    DEVICE_INFO_SERVICE_DISCONNECTED,
    VALUE_NOT_SET,
    UNKNOWN_ERROR,
    SETTING_NOT_FOUND
}
