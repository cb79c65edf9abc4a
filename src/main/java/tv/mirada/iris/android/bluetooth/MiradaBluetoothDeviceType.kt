/*
 * Two device categories, RCU and OTHER; MiradaBluetoothDevice.type may also be null.
 */
package tv.mirada.iris.android.bluetooth

enum class MiradaBluetoothDeviceType {
    RCU, OTHER
}
