/*
 * Device details from getInfo; firmwareVersion is a non-null Int that is 0 when the service omits
 * it.
 */
package tv.mirada.iris.android.bluetooth

data class MiradaBluetoothDeviceInfo(
    val manufacturer: String?,
    val firmwareVersion: Int,
    val model: String?,
    val hardwareRevision: String?
)
