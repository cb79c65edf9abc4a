package com.talletia.iptvclient.android.idmnc.ui.settings

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.pritanor.android.Smartech
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.custom.customviews.ConfirmationDialog
import com.talletia.iptvclient.android.idmnc.custom.customviews.PopupMessageView
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import io.evdezo.hanselsdk.Evdezo
import java.lang.ref.WeakReference

/**
 * Confirmation callback for logging out from the settings screen; it reads and drives state on the
 * given SettingActivity.
 */
class SettingActivityOnLogoutClickedClosure1x1(
    private val activity: SettingActivity
) : ConfirmationDialog.OnClickConfirmationTwoButton {
    /**
     * Nothing here runs offline: without a network the user only sees the no-network popup and
     * stays signed in.
     */
    override fun onConfirmationYes() {
        if (activity.isNetworkAvailable()) {
            // While downloads are in progress, only the progress dialog is shown and they are
            // cancelled; sign-out, analytics logout and the broadcast happen only when nothing is
            // downloading.
            if (activity.downloadTracker.currentDownloading.isNotEmpty()) {
                val progressMessage = activity.resources.getString(R.string.please_wait)
                activity.showProgressDialog(progressMessage)
                activity.cancelCurrentDownloads()
            } else {
                activity.apply {
                    presenter.signOut(authSession.token)
                    nowAnalyticsImpl.logOut()
                }
                val map = HashMap<String, Any>()
                Smartech.getInstance(WeakReference(activity))
                    .trackEvent("user_logout", map)

                // Clear profile All Details - Notification Contact
                Evdezo.getUser().clear()
                // The identity is cleared here and again by the logout call below, which is passed
                // true.
                Smartech.getInstance(WeakReference(activity)).clearUserIdentity()
                Smartech.getInstance(WeakReference(activity)).logoutAndClearUserIdentity(true)

                // Broadcast Receiver
                LocalBroadcastManager.getInstance(activity)
                    .sendBroadcast(activity.broadcastIntent)
            }
            //Show Loading
            val progressMessage = activity.resources.getString(R.string.please_wait)
            // Reached on both branches, so with downloads pending the progress dialog is shown and
            // downloads cancelled a second time.
            activity.showProgressDialog(progressMessage)

            activity.cancelCurrentDownloads()
        } else {
            activity.showPopupMessage(
                PopupMessageView.PopupType.ERROR,
                activity.getString(R.string.no_network)
            )
        }
    }

    /**
     * No-op: declining leaves the session untouched.
     */
    override fun onConfirmationNo() {

    }

    /**
     * No-op: back simply closes the dialog without logging out.
     */
    override fun onBackPressed() {

    }

}
