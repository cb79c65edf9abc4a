package tv.mirada.iris.android.bluetooth

import tv.mirada.iris.bluetooth.BluetoothDeviceFirmwareInstallCallbacks

/**
 * Receives progress and the final outcome of a firmware install.
 */
class BluetoothDeviceManagerAidlInstallFirmwareCallbackClosure2x1 : BluetoothDeviceFirmwareInstallCallbacks.Stub() {
    override fun onUpdateProgress(progress: Int) {
        TODO("Not yet implemented")
    }

    override fun onInstallFailure(errorCode: Int, message: String?) {
        TODO("Not yet implemented")
    }

    override fun onInstallSuccess() {
        TODO("Not yet implemented")
    }
}
