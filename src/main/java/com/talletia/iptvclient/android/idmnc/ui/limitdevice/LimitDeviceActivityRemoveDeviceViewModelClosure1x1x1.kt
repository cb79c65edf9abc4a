/*
 * Listens to a confirmation dialog and, when the user confirms, removes one device login through
 * the activity's view model, then shows the result in the activity. It observes the returned
 * LiveData with the activity as lifecycle owner. Loading shows a progress dialog. Success waits
 * 500 ms, then hides the dialog, calls getLimitDeviceViewModel and shows a success toast. Error
 * hides the dialog at once and shows a failure toast. Back and "no" do nothing.
 */
package com.talletia.iptvclient.android.idmnc.ui.limitdevice

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.custom.customviews.ConfirmationDialog
import id.cyvobex.network.models.nextgen.limitdevice.LimitDevice
import id.cyvobex.network.utils.ResponseStatus

class LimitDeviceActivityRemoveDeviceViewModelClosure1x1x1(
    private val activity: LimitDeviceActivity,
    private val device: LimitDevice
) : ConfirmationDialog.OnClickConfirmationTwoButton {
    override fun onBackPressed() {

    }

    override fun onConfirmationYes() {
        // The session token comes from the activity's authSession and the device is identified by
        // its tokenId. Each confirmation creates a new LiveData and a new observer.
        activity.limitDeviceViewModel.removeDeviceLogin(activity.authSession.token, device.tokenId).observe(activity) {
            when (it) {
                is ResponseStatus.Loading -> {
                    activity.showProgressBarDialog()
                }

                is ResponseStatus.Success -> {
                    // Success defers all its work by 500 ms on the main looper, so the progress
                    // dialog stays visible for that time even after the request has finished.
                    Handler(Looper.getMainLooper()).postDelayed({
                        activity.hideProgressBarDialog()
                        activity.getLimitDeviceViewModel()
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.text_success_delete_profile),
                            Toast.LENGTH_SHORT
                        ).show()
                    }, 500)
                }

                is ResponseStatus.Error -> {
                    // The error path has no delay, unlike success.
                    activity.hideProgressBarDialog()
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.text_failed_delete_profile),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    override fun onConfirmationNo() {}
}
