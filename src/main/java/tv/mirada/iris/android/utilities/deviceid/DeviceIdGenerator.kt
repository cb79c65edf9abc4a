package tv.mirada.iris.android.utilities.deviceid

/**
 * Generator that provides a device id can be generated, for example, on hardware information.
 */
interface DeviceIdGenerator
