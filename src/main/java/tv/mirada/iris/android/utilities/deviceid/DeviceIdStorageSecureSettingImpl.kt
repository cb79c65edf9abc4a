/*
 * DeviceIdStorage implementation whose body holds only an empty companion object.
 */
package tv.mirada.iris.android.utilities.deviceid

class DeviceIdStorageSecureSettingImpl : DeviceIdStorage {
    companion object
}
