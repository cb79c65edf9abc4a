package tv.mirada.iris.android.bluetooth

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import tv.mirada.iris.bluetooth.BluetoothDeviceFirmwareInstallCallbacks

/**
 * Receives progress and the final outcome of a firmware install, which resumes the waiting
 * installFirmware call.
 */
class BluetoothDeviceManagerAidlInstallFirmwareCallbackClosure2x1(
    private val continuation: Continuation<Result<Unit>>
) : BluetoothDeviceFirmwareInstallCallbacks.Stub() {
    override fun onUpdateProgress(progress: Int) {
        TODO("Not yet implemented")
    }

    override fun onInstallFailure(errorCode: Int, message: String?) {
        continuation.resume(Result.failure(BluetoothDeviceException()))
    }

    override fun onInstallSuccess() {
        continuation.resume(Result.success(Unit))
    }
}
