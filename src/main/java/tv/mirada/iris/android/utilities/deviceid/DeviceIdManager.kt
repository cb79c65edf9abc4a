/*
 * Class holding only an empty companion object, a target for extension functions.
 */
package tv.mirada.iris.android.utilities.deviceid

class DeviceIdManager {
    companion object
}
