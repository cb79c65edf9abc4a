/*
 * Exposes a Bluetooth device service reached over AIDL as suspending calls that report service
 * failures as Result failures. Each public call first asks bindServiceIfNeeded for a binding and
 * returns AUTOPAIR_SERVICE_NOT_FOUND when it yields false. It then suspends and hands the service
 * a callback object holding the continuation, and that callback resumes the caller when the
 * service answers. In getDevicesList and getInfo, a missing interface or a RemoteException during
 * the request becomes AUTOPAIR_SERVICE_DISCONNECTED. The binding is kept in the single
 * bindedService field, which all three calls read.
 */
package tv.mirada.iris.android.bluetooth

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.RemoteException
import java.io.File
import java.net.URI
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.suspendCancellableCoroutine
import tv.mirada.iris.bluetooth.BluetoothDeviceInterface

class BluetoothDeviceManagerAidl @Inject constructor() : BluetoothDevicesManager {
    companion object

    /**
     * Holds what a binding produced: the context and connection stay private, and only
     * deviceInterface is read by the manager.
     */
    class BoundBluetoothDeviceInterfaceService(
        private val context: Context,
        private val conn: ServiceConnection,
        val deviceInterface: BluetoothDeviceInterface
    )

    /**
     * Cached binding; once it is non-null, bindServiceIfNeeded returns true at once and every
     * request reuses this interface.
     */
    private var bindedService: BoundBluetoothDeviceInterfaceService? = null

    /**
     * Returns true straight away when a binding is already cached, so repeated requests do not
     * bind again.
     */
    private suspend fun bindServiceIfNeeded(): Boolean {
        if (bindedService != null) {
            return true
        }

        return suspendCancellableCoroutine { continuation ->
            Intent(BluetoothDeviceInterface::class.java.name).also { serviceIntent: Intent ->
                TODO("Create new BoundBluetoothDeviceInterfaceService in bindedService and return result, appContext - could be used for unbind service")
            }
        }
    }

    /**
     * The list arrives later through DeviceListCallback, which resumes this call's continuation
     * with success or failure.
     */
    suspend fun getDevicesList(): Result<List<BluetoothDeviceDto>> {
        if (!bindServiceIfNeeded()) {
            return Result.failure(
                BluetoothDeviceException(
                    type = BluetoothDeviceErrorType.AUTOPAIR_SERVICE_NOT_FOUND,
                    message = "AUTOPAIR_SERVICE_NOT_FOUND"
                )
            )
        }

        // suspendCoroutine ignores cancellation, so the caller stays suspended until the callback
        // or one of the failure branches below resumes it.
        return suspendCoroutine { continuation ->
            val callback = DeviceListCallback(this, continuation)
            try {
                val deviceInterface = bindedService?.deviceInterface
                if (deviceInterface == null) {
                    // The service went away between binding and the request
                    continuation.resume(
                        Result.failure(
                            BluetoothDeviceException(
                                type = BluetoothDeviceErrorType.AUTOPAIR_SERVICE_DISCONNECTED,
                                message = "AUTOPAIR_SERVICE_DISCONNECTED"
                            )
                        )
                    )
                } else {
                    deviceInterface.getDevicesList(callback)
                }
            } catch (ex: RemoteException) {
                // A RemoteException means the binder call itself failed; its message is kept, and
                // the error name is the fallback when it has none.
                continuation.resume(
                    Result.failure(
                        BluetoothDeviceException(
                            type = BluetoothDeviceErrorType.AUTOPAIR_SERVICE_DISCONNECTED,
                            message = ex.message ?: "AUTOPAIR_SERVICE_DISCONNECTED"
                        )
                    )
                )
            }
        }
    }

    /**
     * Follows the same flow as getDevicesList for one device address; InfoCallback maps the
     * returned Bundle into MiradaBluetoothDeviceInfo.
     */
    suspend fun getInfo(address: String): Result<MiradaBluetoothDeviceInfo> {
        if (!bindServiceIfNeeded()) {
            return Result.failure(
                BluetoothDeviceException(
                    type = BluetoothDeviceErrorType.AUTOPAIR_SERVICE_NOT_FOUND,
                    message = "AUTOPAIR_SERVICE_NOT_FOUND"
                )
            )
        }
        return suspendCoroutine { continuation ->
            val callback = InfoCallback(this, continuation)
            try {
                val deviceInterface = bindedService?.deviceInterface
                if (deviceInterface == null) {
                    // The service went away between binding and the request
                    continuation.resume(
                        Result.failure(
                            BluetoothDeviceException(
                                type = BluetoothDeviceErrorType.AUTOPAIR_SERVICE_DISCONNECTED,
                                message = "AUTOPAIR_SERVICE_DISCONNECTED"
                            )
                        )
                    )
                } else {
                    deviceInterface.getInfo(address, callback)
                }
            } catch (ex: RemoteException) {
                continuation.resume(
                    Result.failure(
                        BluetoothDeviceException(
                            type = BluetoothDeviceErrorType.AUTOPAIR_SERVICE_DISCONNECTED,
                            message = ex.message ?: "AUTOPAIR_SERVICE_DISCONNECTED"
                        )
                    )
                )
            }
        }
    }

    /**
     * Sends the firmware file's absolute path to the service and waits until the closure callback
     * reports success or failure.
     */
    suspend fun installFirmware(firmwareUri: URI): Result<Unit> {
        if (!bindServiceIfNeeded()) {
            return Result.failure(
                BluetoothDeviceException(
                    type = BluetoothDeviceErrorType.AUTOPAIR_SERVICE_NOT_FOUND,
                    message = "AUTOPAIR_SERVICE_NOT_FOUND"
                )
            )
        }

        // File(URI) accepts only an absolute, hierarchical file: URI and throws
        // IllegalArgumentException otherwise, before any suspension.
        val path = File(firmwareUri)
        return suspendCoroutine { continuation ->
            val callback = BluetoothDeviceManagerAidlInstallFirmwareCallbackClosure2x1(continuation)
            bindedService!!.deviceInterface.installFirmware(path.absolutePath, callback)
        }
    }

    enum class AutopairOTAErrorType {
        DEVICE_UNAVAILABLE,
        SERVICE_NOT_FOUND,
        INVALID_FIRMWARE,
        INVALID_VERSION,
        LOW_BATTERY,
        PACKET_ERROR,
        TIMEOUT,
    }
}
