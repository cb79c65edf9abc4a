/*
 * Turns the service's info reply into the result of the suspended getInfo call, reading each field
 * directly from the Bundle instead of parsing JSON. A fetched reply resumes with a
 * MiradaBluetoothDeviceInfo, and a failure resumes with an INFO_CALLBACK_FAILURE exception.
 */
package tv.mirada.iris.android.bluetooth

import android.os.Bundle
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import tv.mirada.iris.bluetooth.BluetoothDeviceInfoCallback

class InfoCallback (
    private val manager: BluetoothDeviceManagerAidl,
    private val continuation: Continuation<Result<MiradaBluetoothDeviceInfo>>
): BluetoothDeviceInfoCallback.Stub() {
    /**
     * When a key is missing, manufacturer falls back to an empty string, model and
     * hardwareRevision to null, and firmwareVersion to 0 through Bundle.getInt's default.
     */
    override fun onInfoFetched(bundle: Bundle) {
        continuation.resume(
            Result.success(
                MiradaBluetoothDeviceInfo(
                    manufacturer = bundle.getString("manufacturer", ""),
                    model = bundle.getString("model"),
                    firmwareVersion = bundle.getInt("version"),
                    hardwareRevision = bundle.getString("versionHW"),
                )
            )
        )
    }

    /**
     * Unlike DeviceListCallback, this passes on the service's message, although the error code is
     * still dropped.
     */
    override fun onFailure(errorCode: Int, message: String?) {
        continuation.resume(Result.failure(BluetoothDeviceException(BluetoothDeviceErrorType.INFO_CALLBACK_FAILURE, message)))
    }
}
