/*
 * Common type for the AIDL-backed manager and BluetoothDeviceManagerStub; it declares no members.
 */
package tv.mirada.iris.android.bluetooth

interface BluetoothDevicesManager
