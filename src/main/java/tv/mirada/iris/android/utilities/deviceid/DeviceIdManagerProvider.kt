/*
 * Class with only an empty companion, which companion extension functions can target.
 */
package tv.mirada.iris.android.utilities.deviceid

class DeviceIdManagerProvider {
    companion object
}
