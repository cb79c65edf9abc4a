/*
 * Supplies the hardware model and manufacturer names; the manufacturer may be null.
 */
package tv.mirada.iris.android.utilities.devicetype

interface DeviceProperties {
    fun getModel(): String
    fun getManufacturer(): String?
}
