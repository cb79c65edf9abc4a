package com.talletia.iptvclient.android.idmnc.ui.payment.detailpaymentqris

import android.view.View
import androidx.lifecycle.LifecycleOwner
import id.cyvobex.network.models.legacy.UserProfile
import id.cyvobex.network.models.nextgen.payment.DetailTransaction

/**
 * Handles the loaded profile: waits for the user type, then shows the transaction details
 * @param activity DetailPaymentSuccessActivity
 * @param transaction DetailTransaction
 * @constructor
 */
internal class DetailPaymentSuccessActivityOnDataSuccessClosure1x1(
    private val activity: DetailPaymentSuccessActivity,
    private val transaction: DetailTransaction
) : Function1<UserProfile?, Unit> {

    override fun invoke(profile: UserProfile?) {
        with(activity) {
            // Each call adds another observer on the same LiveData, so the view is set up again
            // once per registered observer when the user type changes.
            userViewModel.getUserTypeSuccess.observe(this as LifecycleOwner, { user ->
                progressBar.visibility = View.GONE
                dataDetailTransaction = transaction
                // Throws if the profile is null; the user type alone is not enough to build the
                // view.
                setView(profile!!, user)
                setupToolbar()
            })
        }
    }
}
