/*
 * Retries OTT provisioning by swapping out one device at a time. It is started by a dialog button,
 * which calls execute. doInBackground takes the swappable device at the current attempts index of
 * the shared ProvisioningHelper and provisions against it, timing the call. onPostExecute either
 * hands the token to doneListener, or advances attempts and shows another dialog whose button is a
 * fresh SwapNextDevice. When no further device remains, it reports NO_SWAPABLE_DEVICE_AVAILABLE.
 * The attempts counter on the helper is the cursor shared along the whole chain.
 */
package tv.mirada.iris.android.androidcomponents.utility

import android.content.DialogInterface
import android.os.AsyncTask
import com.talletia.iptvclient.android.idmnc.R
import org.apache.commons.lang3.StringUtils
import tv.mirada.iris.android.androidinterface.comms.DeviceOttProvisionResponse
import tv.mirada.iris.android.androidinterface.model.ProvisioningDevice
import tv.mirada.iris.android.androidinterface.model.provisioning.DeviceProvisionError
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.DeviceRepository
import tv.mirada.iris.android.player.utility.VideoStartTimerHelper

/**
 * AsyncTask started from a dialog button that swaps out the next swappable device and provisions again
 */
internal class SwapNextDevice(val provisioningHelper: ProvisioningHelper, val provisionId: String) : AsyncTask<Void, Void, Any>(), DialogInterface.OnClickListener  {
    // Disconnect one of the other devices
    // and try to provision again
    override fun doInBackground(vararg params: Void?): Any? {
        // A null device list, a missing device service or any exception all yield null, which
        // onPostExecute treats as a failure.
        if (provisioningHelper.provisioningDeviceList != null) {
            val deviceService = AndroidIrisInterface.deviceService
            if ( deviceService == null) {
                return null
            }
            val swappableDevicesSortedByProvisioningDate: MutableList<ProvisioningDevice> = provisioningHelper.getSwappableDevicesSortedByProvisioningDate()
            try {
                // The attempts index selects the device to swap out. An index past the list end
                // throws here, is caught, and gives null.
                val selectedDeviceId = swappableDevicesSortedByProvisioningDate[provisioningHelper.attempts].name
                val timerService = VideoStartTimerHelper.getInstance()
                timerService.start("ottProvisionTime", false)
                // The device service is cast to DeviceRepository; a failing cast is caught by the
                // same catch.
                val response = (deviceService as DeviceRepository).provisionOtt(provisionId, selectedDeviceId, provisioningHelper.deviceName)
                timerService.stop("ottProvisionTime")
                return response
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val timerService = VideoStartTimerHelper.getInstance()
        // The total timer is started or resumed before the background work begins.
        timerService.startOrResume("totalTime", false)
        // An AsyncTask can execute only once, which is why each further retry builds a new
        // SwapNextDevice.
        execute()
    }

    override fun onPostExecute(result: Any?) {
        // The nullable cast accepts the null returned on failure.
        val response: DeviceOttProvisionResponse? = result as DeviceOttProvisionResponse?
        super.onPostExecute(response)
        if (response?.isSuccess == true) {
            provisioningHelper.doneListener.onProvisioningDone(response.token)
        } else {
            // Try disconnecting the next device
            val swappableDevicesSortedByProvisioningDate: MutableList<ProvisioningDevice> = provisioningHelper.getSwappableDevicesSortedByProvisioningDate()
            // A retry needs a device after the current one. For example, with 3 swappable devices,
            // attempts 0 and 1 retry, and attempts 2 gives 3 < 3 false, so the error is reported.
            if (provisioningHelper.attempts + 1 < swappableDevicesSortedByProvisioningDate.size) {
                val device1 = swappableDevicesSortedByProvisioningDate[provisioningHelper.attempts]
                // The serial number is shown when present; an empty or null serial falls back to
                // the manufacturer.
                val deviceName1 = if (StringUtils.isEmpty(device1.serialNumber)) device1.manufacturer else device1.serialNumber
                val device2 = swappableDevicesSortedByProvisioningDate[provisioningHelper.attempts + 1]
                val deviceName2 = if (StringUtils.isEmpty(device2.serialNumber)) device2.manufacturer else device2.serialNumber
                val nextSwap = SwapNextDevice(provisioningHelper, provisionId)
                // attempts is advanced before the dialog appears, so the next task reads the next
                // device when the button is pressed.
                provisioningHelper.attempts = provisioningHelper.attempts + 1
                val parentFragment = provisioningHelper.parentFragment
                // If the fragment is not added, no dialog is shown and the chain stops, though
                // attempts has already advanced.
                if (parentFragment.isAdded) {
                    val popupMessage = parentFragment.getString(R.string.iris_warning_provisioning_cannot_disconnect, deviceName1, deviceName2)
                    val popupCode = parentFragment.getString(R.string.iris_warning_provisioning_cannot_disconnect_code)
                    provisioningHelper.showProvisioningDialog(R.string.provisioning_provision_popup_title, popupMessage, popupCode, R.string.yes, nextSwap, null, null, null, null)
                }
            } else {
                provisioningHelper.handleProvisioningError(DeviceProvisionError.NO_SWAPABLE_DEVICE_AVAILABLE)
            }
        }
    }
}
