/*
 * Value holder for one device's id, name and type, any of which may be null.
 */
package tv.mirada.iris.android.bluetooth

data class MiradaBluetoothDevice(val id: String?, val name: String?, val type: MiradaBluetoothDeviceType?)
