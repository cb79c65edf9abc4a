package tv.mirada.iris.android.utilities.devicetype

/*
 *  Return device type in the following format:
 *  For STB - "<Manufacturer> <Product model>"
 *  For other device types - "<DeviceType>/ANDROID" e.g. "MOBILE/ANDROID"
 *
 *  For STB, the model and the manufacturer are read from system properties
 *  when set, otherwise from the Build values.
 */
interface DeviceInfoProvider {
    /**
     * Callers get one of the two formats described above, or a reader-supplied string when one is
     * set.
     */
    fun getDeviceType(): String
}
