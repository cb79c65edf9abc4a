/*
 * Callbacks the payment presenter uses to report backend results for Play purchases: settled ones
 * carry the billing library's Purchase, pending ones the app's billing-util Purchase.
 */
package com.talletia.iptvclient.android.idmnc.payment

import com.android.billingclient.api.Purchase

interface PaymentGlobalContract {
    interface PaymentMethodView {
        fun onBuyGooglePaySuccess(purchase: Purchase?, message: String?, referenceCode: String?)
        fun onBuyGooglePayFailed(message: String?, code: Int)

        fun onBuyGooglePendingSuccess(purchase: com.talletia.iptvclient.android.idmnc.helpers.billingutil.Purchase?, message: String?)
        fun onBuyGooglePendingFailed(message: String?, code: Int)
    }
}
