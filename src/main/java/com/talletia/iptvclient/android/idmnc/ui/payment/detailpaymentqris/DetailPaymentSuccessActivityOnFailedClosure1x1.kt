package com.talletia.iptvclient.android.idmnc.ui.payment.detailpaymentqris

import android.view.View
import id.cyvobex.network.api.response.Status
import id.cyvobex.network.utils.IntegerUtil

/**
 * Handles a failed request: refreshes an expired token or shows the server busy screen
 * @param activity DetailPaymentSuccessActivity
 * @param data Map<Int, String>
 * @constructor
 */
internal class DetailPaymentSuccessActivityOnFailedClosure1x1(
    private val activity: DetailPaymentSuccessActivity,
    private val data: Map<Int, String>?
) : Function1<Status?, Unit> {

    override fun invoke(status: Status?) {
        with(activity) {
            tvName.text = ""
            // Throws if no error map was given; every code in the map is handled, so several codes
            // can trigger more than one branch.
            this@DetailPaymentSuccessActivityOnFailedClosure1x1.data!!.forEach { (code, _) ->
                if (IntegerUtil.isExpiredToken(code)) {
                    viewModel.refreshToken()
                } else {
                    // Any other code hides the progress and content and shows the server busy
                    // screen instead.
                    progressBar.visibility = View.GONE
                    visibilityLayout(View.GONE)
                    scenarioView.showFullScreenViewServerBusy()
                }
            }
        }
    }
}
