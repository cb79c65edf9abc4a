package tv.mirada.iris.android.hal

/**
 * Failure carried inside the Results of the device info service calls; [type] says which kind of
 * failure it was.
 */
class DeviceStateException(val type: DeviceStateErrorType, message: String?) : Exception(message)
