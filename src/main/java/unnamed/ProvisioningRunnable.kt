package unnamed

import com.talletia.iptvclient.android.idmnc.R
import org.apache.commons.lang3.StringUtils
import tv.mirada.iris.android.androidcomponents.utility.ProvisioningHelper
import tv.mirada.iris.android.androidcomponents.utility.SwapNextDevice
import tv.mirada.iris.android.androidinterface.model.provisioning.DeviceProvisionError

/**
 * One provisioning step of a helper. Action 0: this device is already in the account's device
 * list (value is its status), so provisioning is done for the list's customer. Action 1: the
 * device limit is reached (value is the hardware id): the oldest swappable device is offered for
 * disconnection, or NO_SWAPABLE_DEVICE_AVAILABLE is handled when there is none.
 */
class ProvisioningRunnable(val helper: ProvisioningHelper, val value: String?, val actionId: Int) : Runnable {
    override fun run() {
        if (actionId == 0) {
            helper.doneListener.onProvisioningDone(helper.provisioningDeviceList?.customerId ?: "")
            return
        }
        helper.attempts = 0
        val devices = helper.getSwappableDevicesSortedByProvisioningDate()
        if (devices.isEmpty() || value == null) {
            helper.handleProvisioningError(DeviceProvisionError.NO_SWAPABLE_DEVICE_AVAILABLE)
            return
        }
        val fragment = helper.parentFragment
        val device = devices[0]
        val label = if (StringUtils.isEmpty(device.serialNumber)) device.manufacturer else device.serialNumber
        val description = fragment.getString(R.string.PLAYER_PROVISIONING_WILL_DISCONNECT_DESCRIPTION, label, devices.size.toString())
        val code = fragment.getString(R.string.iris_warning_provisioning_will_disconnect_code)
        helper.showProvisioningDialog(R.string.PLAYER_PROVISIONING_WILL_DISCONNECT_TITLE, description, code,
            R.string.yes, SwapNextDevice(helper, value), null, null, R.string.GENERIC_CANCEL, ActionListener(actionId))
    }
}
