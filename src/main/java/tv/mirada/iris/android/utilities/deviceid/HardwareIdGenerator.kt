/*
 * Open DeviceIdGenerator implementation without members, so subclasses may extend it.
 */
package tv.mirada.iris.android.utilities.deviceid

open class HardwareIdGenerator : DeviceIdGenerator
