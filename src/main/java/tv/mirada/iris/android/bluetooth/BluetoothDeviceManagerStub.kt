package tv.mirada.iris.android.bluetooth

// Stub implementation
internal class BluetoothDeviceManagerStub : BluetoothDevicesManager
