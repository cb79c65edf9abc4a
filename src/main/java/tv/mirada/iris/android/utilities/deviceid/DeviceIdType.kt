/*
 * Three device id kinds; ordinals run DEFAULT 0, HARDWARE_ID 1, SERIAL 2.
 */
package tv.mirada.iris.android.utilities.deviceid

enum class DeviceIdType {
    DEFAULT,
    HARDWARE_ID,
    SERIAL,
}
