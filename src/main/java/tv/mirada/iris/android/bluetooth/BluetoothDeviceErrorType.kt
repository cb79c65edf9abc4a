/*
 * Lists the kinds of failure reported for a Bluetooth device operation, from autopair service
 * problems to timeouts.
 */
package tv.mirada.iris.android.bluetooth

enum class BluetoothDeviceErrorType {
    AUTOPAIR_SERVICE_NOT_FOUND,
    AUTOPAIR_SERVICE_DISCONNECTED,
    AIDL_JSON_PARSING_ERROR,
    UNKNOWN_ERROR,
    DEVICE_UNAVAILABLE,
    SERVICE_NOT_FOUND,
    INVALID_FIRMWARE,
    INVALID_VERSION,
    LOW_BATTERY,
    PACKET_ERROR,
    TIMEOUT
}
