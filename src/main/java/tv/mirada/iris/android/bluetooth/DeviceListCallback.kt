/*
 * Turns the service's list reply into the result of the suspended getDevicesList call.
 * deviceListObtained parses the Bundle's JSON into device DTOs and resumes with success, and
 * onFailure resumes with a bare exception. A continuation may be resumed only once, so a second
 * reply on the same instance throws IllegalStateException.
 */
package tv.mirada.iris.android.bluetooth

import android.os.Bundle
import com.google.gson.Gson
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import tv.mirada.iris.bluetooth.BluetoothDeviceListCallback

class DeviceListCallback(
    private val manager: BluetoothDeviceManagerAidl,
    private val continuation: Continuation<Result<List<BluetoothDeviceDto>>>
): BluetoothDeviceListCallback.Stub() {
    /**
     * Reads the JSON string stored under the "devices" key. The TypeToken subclass supplies the
     * element type, because a plain class literal would lose it.
     */
    override fun deviceListObtained(bundle: Bundle) {
        continuation.resume(
            Result.success(
                Gson().fromJson<List<BluetoothDeviceDto>>(
                    bundle.getString("devices"),
                    BluetoothDeviceManagerAidlGetDevicesListCallbackDeviceListObtainedDevicesListTypeClosure2x1x1().type
                )
            )
        )
    }

    /**
     * The error code and the message are dropped; the exception carries neither.
     */
    override fun onFailure(errorCode: Int, message: String?) {
        continuation.resume(Result.failure(BluetoothDeviceException()))
    }
}
