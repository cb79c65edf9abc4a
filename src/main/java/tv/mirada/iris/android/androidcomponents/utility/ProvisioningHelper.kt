/*
 * Drives OTT device provisioning from a fragment. provisionOttDevice fetches the account's device
 * list and caches it in provisioningDeviceList. It then posts a follow-up to uiThreadHandler,
 * depending on whether this hardware id is already listed, a free slot remains, or a swap is
 * needed. cooldownDays and getSwappableDevicesSortedByProvisioningDate read that cached list, so
 * they need a successful fetch first. Errors become popups and always reach doneListener.
 */
package tv.mirada.iris.android.androidcomponents.utility

import android.content.DialogInterface
import android.content.res.Resources
import android.os.Build
import android.os.Handler
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.talletia.iptvclient.android.idmnc.R
import org.apache.commons.lang3.StringUtils
import tv.mirada.iris.android.androidcomponents.player.ProvisioningErrorHandler
import tv.mirada.iris.android.androidinterface.comms.DeviceOttResponse
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.ProvisioningDevice
import tv.mirada.iris.android.androidinterface.model.ProvisioningDeviceList
import tv.mirada.iris.android.androidinterface.model.provisioning.DeviceProvisionError
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.DeviceRepository
import tv.mirada.iris.android.player.utility.VideoStartTimerHelper
import tv.mirada.iris.android.shared.CollectionUtils
import unnamed.ActionListener
import unnamed.ProvisioningDialogRunnable
import unnamed.ProvisioningPopupRunnable
import unnamed.ProvisioningRunnable
import java.util.Collections
import java.util.concurrent.TimeUnit

/**
 * Helper to show provisioning dialogs and provision devices
 */
class ProvisioningHelper(val uiThreadHandler: Handler, val parentFragment: Fragment) {
    /**
     * Manufacturer and model joined by a space, computed once at construction.
     */
    val deviceName: String
    var dialog: AlertDialog? = null
    var provisioningDeviceList: ProvisioningDeviceList? = null
    var attempts: Int = 0

    /**
     * Starts as a no-op listener, so callers never need a null check before notifying it.
     */
    var doneListener: OnProvisioningDoneListener = NULL_PROVISIONING_DONE_LISTENER

    init {
        this.deviceName = android.os.Build.MANUFACTURER + " " + Build.MODEL
    }

    fun showProvisioningPopup(text: String?, subtitle: String?) {
        // Nothing is posted when the fragment has no activity or the activity is in
        // picture-in-picture mode.
        if (parentFragment.activity != null && !parentFragment.requireActivity().isInPictureInPictureMode) {
            val post = UIRunnable(parentFragment,
                    ProvisioningPopupRunnable(
                            this,
                            text, subtitle,
                            R.string.provisioning_provision_popup_title,
                            1
                    )
            )
            uiThreadHandler.post(post)
        }
    }

    val cooldownDays: Int
        get() {
            try {
                // Any failure, such as no list fetched yet or a non-numeric lockout value, is
                // caught below and yields 0 days.
                val remaining = Integer.parseInt(provisioningDeviceList!!.ottCooldownLockout)
                return remainingCooldownDays(remaining, provisioningDeviceList!!.deviceList)
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                return 0
            }

        }

    fun provisionOttDevice(hardwareId: String, pendingPermission: Boolean): Result<*, *>? {
        // Returns null without calling the service in three cases: an empty id, OTT provisioning
        // not enabled (a missing user service counts as disabled), or no device service.
        if (StringUtils.isEmpty(hardwareId)) {
            return null
        } else if (AndroidIrisInterface.userService?.isOttProvisioningEnabled != true) {
            return null
        } else if (AndroidIrisInterface.deviceService == null) {
            return null
        }

        VideoStartTimerHelper.getInstance().start("ottGetTime", false)
        var result: Result<*, *>? = null
        if (AndroidIrisInterface.deviceService != null) {
            try {
                // Any exception from the service is swallowed and leaves result null, which the
                // caller sees the same as the early returns.
                result = (AndroidIrisInterface.deviceService as DeviceRepository).deleteDevice(hardwareId)
            } catch (throwable: Throwable) {
                result = null
            }

        }
        VideoStartTimerHelper.getInstance().stop("ottGetTime")

        // A failed result is returned unchanged with no follow-up posted.
        if (result != null && result.isSuccess) {
            val response = result.data as DeviceOttResponse?
            provisioningDeviceList = response?.provisioningDeviceList
            // Expects a successful response to carry a device list; the !! throws if it does not.
            if (provisioningDeviceList!!.findDeviceById(hardwareId) != null) {
                //this device is already provisionned
                //let's see if we can use it
                val status = provisioningDeviceList!!.findDeviceById(hardwareId)!!.status
                // Already listed: posts a ProvisioningRunnable with this device's status and 0,
                // directly rather than through UIRunnable.
                uiThreadHandler.post(ProvisioningRunnable(this, status, 0))
            } else if (provisioningDeviceList != null && (provisioningDeviceList!!.deviceList != null && (provisioningDeviceList!!.deviceList.size < Integer.parseInt(provisioningDeviceList!!.maxOTTDevices.replace(",", "").replace(".", "")) || Integer.parseInt(provisioningDeviceList!!.maxOTTDevices.replace(",", "").replace(".", "")) < 0))) {
                //the device limit is not reached yet, a negative limit means the devices are not limited
                val task = ProvisioningDeviceTask(this, hardwareId)
                // Reached when the list is shorter than maxOTTDevices after commas and periods are
                // stripped, so "1,000" counts as 1000. Also reached when that limit is negative.
                task.execute()
            } else {
                // Limit reached: in a pending-permission flow nothing further is posted and only
                // the result is returned.
                if (!pendingPermission) {
                    //we are not in a pending update permission flow
                    //try to swap devices
                    uiThreadHandler.post(UIRunnable(parentFragment, ProvisioningRunnable(this, hardwareId, 1)))
                }
            }
        }

        return result
    }

    /**
     * Get the swappable devices sorted by their registration date, soonest registered first
     * @return swappable devices first
     */
    fun getSwappableDevicesSortedByProvisioningDate(): ArrayList<ProvisioningDevice> {
        // Stays empty when no device list has been fetched.
        var swappableDevices = ArrayList<ProvisioningDevice>()
        if (provisioningDeviceList != null) {
            val total = provisioningDeviceList!!.deviceList
            swappableDevices = ArrayList(total.size)
            for (device in total) {
                if (device.provisioned) {
                    swappableDevices.add(device)
                }
            }
            // Sorts ascending by registration date, so the earliest registered device comes first;
            // every kept device needs a non-null date.
            Collections.sort(swappableDevices, ProvisioningHelperSwappableDevicesSortedByProvisioningDateClosure::invoke)
        }

        return swappableDevices
    }

    /**
     * Handle a provisioning error code
     *
     * @param deviceProvisionError error from provisioning service
     */
    fun handleProvisioningError(deviceProvisionError: DeviceProvisionError) {
        // The popup is shown only while the fragment is resumed, but doneListener is notified
        // either way.
        if (parentFragment.isResumed) {
            //we are in the foreground UI
            val errorHandler = ProvisioningErrorHandler()
            errorHandler.mapError(deviceProvisionError)
            var message: String? = null
            // A resource that is not a plural falls back to the plain string. A
            // NullPointerException leaves message null, so the popup gets no text.
            try {
                //expect quantity string
                val days = cooldownDays
                // cooldownDays is both the plural quantity and the format argument, e.g. 3 selects
                // the plural form and is inserted as the number.
                message = parentFragment.resources.getQuantityString(errorHandler.messageRes,
                        days, days)
            } catch (e: Resources.NotFoundException) {
                //fallback if error code is not a quantity
                message = parentFragment.getString(errorHandler.messageRes)
            } catch (e: NullPointerException) {

            }

            var extraCode: String? = null
            val codeExtraRes = errorHandler.extraCodeRes
            // An extra code resource id of 0 means none, and null is then passed as the format
            // argument of the code string.
            if (codeExtraRes != 0) {
                extraCode = parentFragment.getString(codeExtraRes)
            }
            val subtitle = parentFragment.getString(errorHandler.codeRes, extraCode)

            //show popup with the error message and code
            showProvisioningPopup(message, subtitle)
        }
        doneListener.onProvisioningError(deviceProvisionError)
    }

    fun showProvisioningDialog(
            titleId: Int, message: String?,
            replaceDevice: String?,
            negativeBtnTextId: Int?, negativeBtnListener: DialogInterface.OnClickListener?,
            neutralBtnTextId: Int?, neutraBtnListener: DialogInterface.OnClickListener?,
            positiveBtnTextId: Int?, positiveBtnListener: ActionListener?
    ) {
        // A call while the dialog is showing is dropped rather than queued.
        if (dialog == null || !dialog!!.isShowing) {
            // The runnable takes the button arguments in negative, positive, neutral order, unlike
            // this method's parameters.
            val dialogAct = UIRunnable(this.parentFragment, ProvisioningDialogRunnable(
                    this, titleId, replaceDevice, message,
                    negativeBtnTextId, negativeBtnListener,
                    positiveBtnTextId, positiveBtnListener,
                    neutralBtnTextId, neutraBtnListener
            ))
            uiThreadHandler.post(dialogAct)
        }
    }

    /**
     * False when there is no device service or it reports not ready.
     */
    fun isDeviceReady(): Boolean = (AndroidIrisInterface.deviceService as DeviceRepository?)?.isDeviceReady() == true

    interface OnProvisioningDoneListener {
        /**
         * Provisioning has thrown an error.
         *
         * @param error The error.
         */
        fun onProvisioningError(error: DeviceProvisionError)

        /**
         * Provisioning has been done.
         *
         * @param customerId The customer id.
         */
        fun onProvisioningDone(customerId: String)
    }

    companion object {
        val NULL_PROVISIONING_DONE_LISTENER: OnProvisioningDoneListener = object : OnProvisioningDoneListener {
            override fun onProvisioningError(error: DeviceProvisionError) {}

            override fun onProvisioningDone(customerId: String) {}
        }

        @JvmStatic
        fun remainingCooldownDays(allowedDays: Int, devices: List<ProvisioningDevice?>): Int {
            var oldestDevice: ProvisioningDevice? = null
            if (!CollectionUtils.isEmpty(devices)) {
                // The first device is taken as oldest without checking its date. Later devices
                // with no date are skipped, a dated device replaces an oldest that has none, and
                // ties keep the earlier one.
                for (prov in devices) {
                    if (oldestDevice != null) {
                        val otherTime = prov!!.registeredDate ?: continue
                        val oldestData = oldestDevice.registeredDate
                        if (oldestData != null && !otherTime.before(oldestData)) {
                            continue
                        }
                    }
                    oldestDevice = prov
                }
            }

            var remaining = allowedDays
            // With an empty list nothing is subtracted and allowedDays is returned, or 0 if it is
            // negative.
            if (oldestDevice != null) {
                val currentTime = System.currentTimeMillis()
                val earliestTime = oldestDevice!!.registeredDate!!.time
                val milliDiff = currentTime - earliestTime
                val dayDiff = TimeUnit.MILLISECONDS.toDays(milliDiff)
                remaining -= dayDiff.toInt()
            }

            return if (remaining < 0) 0 else remaining
        }
    }

}
