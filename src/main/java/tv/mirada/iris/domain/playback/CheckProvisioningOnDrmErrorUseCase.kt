/*
 * After a DRM error, deletes the device on a background AsyncTask, then reports on the UI thread
 * whether the hardware id is in the device list returned. Each checkProvisioning call starts a new
 * task. The task takes the device repository from a global service and stores the returned list in
 * the shared provisioning helper. The listener is lateinit and must be set before any task
 * finishes, because onPostExecute calls it.
 */
package tv.mirada.iris.domain.playback

import android.os.AsyncTask
import tv.mirada.iris.android.androidcomponents.utility.ProvisioningHelper
import tv.mirada.iris.android.androidinterface.comms.DeviceOttResponse
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.DeviceRepository

open class CheckProvisioningOnDrmErrorUseCase(
    private val provisioningHelper: ProvisioningHelper
) {

    lateinit var listener: CheckProvisionedListener

    interface CheckProvisionedListener {
        fun onProvisioned(deviceError: Int)
        fun onNotProvisioned()
    }

    fun checkProvisioning(deviceError: Int, hardwareId: String) {
        CheckProvisioningOnDrmError(hardwareId, deviceError).execute()
    }

    open inner class CheckProvisioningOnDrmError(val hardwareId: String, val deviceError: Int) : AsyncTask<Void, Void, Boolean>() {
        final override fun doInBackground(vararg params: Void?): Boolean {

            @Suppress("INACCESSIBLE_TYPE")
            val deviceRepository : DeviceRepository? = AndroidIrisInterface.deviceService as DeviceRepository?

            val deviceResult = runCatching { deviceRepository?.deleteDevice(hardwareId) }.getOrNull()

            return if (deviceResult != null && deviceResult.isSuccess) {
                val devices = deviceResult.data as DeviceOttResponse?
                val deviceList = devices?.deviceList
                // This is overwritten even when null, which replaces any earlier list in the
                // helper.
                provisioningHelper.provisioningDeviceList = deviceList
                // A null device list yields no current device, so the result is false.
                val currentDevice = deviceList?.findDeviceById(hardwareId)

                currentDevice != null
            } else {
                false
            }
        }

        final override fun onPostExecute(result: Boolean) {
            if (result) {
                // Hands back the same device error code that was given to checkProvisioning.
                listener.onProvisioned(deviceError)
            } else {
                listener.onNotProvisioned()
            }
        }
    }
}
