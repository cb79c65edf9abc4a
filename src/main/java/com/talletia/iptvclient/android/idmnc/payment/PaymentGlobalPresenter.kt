/*
 * Sends Google Play purchases to the backend through PaymentRepository and relays the outcome to
 * an optional view. Each entry point copies one purchase into a receipt: a OneTimeReceipt keyed by
 * productId, or a RecurringReceipt keyed by subscriptionId. Settled purchases come from the
 * billing library's Purchase, and pending ones from the app's billing-util Purchase. The
 * repository answers through a callback with a response, an ignored second value and a code. A
 * non-null response is split on its success flag, and a null response falls back to the code. A
 * null view silently drops all results.
 */
package com.talletia.iptvclient.android.idmnc.payment

import com.android.billingclient.api.Purchase

import id.cyvobex.network.api.request.OneTimeReceipt
import id.cyvobex.network.api.request.RecurringReceipt
import id.cyvobex.network.repository.PaymentRepository

class PaymentGlobalPresenter(
        lang: String,
        private val paymentMethodView: PaymentGlobalContract.PaymentMethodView?,
        deviceID: String
) {

    /**
     * Built once per presenter from the constructor's language and device ID, and shared by all
     * four calls.
     */
    private val repository: PaymentRepository =
            PaymentRepository(lang, deviceID)

    /**
     * Verifies a settled one-time purchase; isGames, gamesId and contentCoreId pass straight
     * through to the repository.
     */
    fun onGooglePayBuy(
            token: String,
            purchase: Purchase,
            isGames: Boolean,
            gamesId: String,
            contentCoreId: Int
    ) {
        // Only the first product is sent; an empty products list throws IndexOutOfBoundsException.
        val sku = purchase.products[0]
        // Throws NullPointerException if the purchase has no order ID, before any request is made.
        val orderId = purchase.orderId!!
        val purchaseState = purchase.purchaseState
        val packageName = purchase.packageName
        // Epoch milliseconds are sent as a decimal string, e.g. 1234 becomes "1234".
        val orderTimeMillis = purchase.purchaseTime.toString()
        val purchaseToken = purchase.purchaseToken
        val receipt = OneTimeReceipt(
                productId = sku,
                orderId = orderId,
                purchaseState = purchaseState,
                packageName = packageName,
                purchaseTime = orderTimeMillis,
                purchaseToken = purchaseToken
        )

        // The fourth argument is isDiamond, always false here; the reference code is null when the
        // response has no data.
        repository.buyGooglePay(token, receipt, isGames, false, gamesId, contentCoreId) { response, _, code ->
            if (response != null) {
                if (response.success) {
                    paymentMethodView?.onBuyGooglePaySuccess(
                        purchase,
                        response.message,
                        response.data?.reference_code
                    )
                } else {
                    paymentMethodView?.onBuyGooglePayFailed(response.message, response.code)
                }
            } else {
                // Assumes the repository supplies a code whenever the response is null; otherwise
                // this throws NullPointerException.
                paymentMethodView?.onBuyGooglePayFailed("", code!!)
            }
        }
    }

    /**
     * Same flow as onGooglePayBuy for a subscription, using a RecurringReceipt and no isDiamond
     * flag.
     */
    fun onGoogleRecurringPayBuy(
            token: String,
            purchase: Purchase,
            isGames: Boolean,
            gamesId: String,
            contentCoreId: Int
    ) {
        val sku = purchase.products[0]
        val orderId = purchase.orderId!!
        val purchaseState = purchase.purchaseState
        val packageName = purchase.packageName
        val orderTimeMillis = purchase.purchaseTime.toString()
        val purchaseToken = purchase.purchaseToken
        val receipt = RecurringReceipt(
                subscriptionId = sku,
                orderId = orderId,
                purchaseState = purchaseState,
                packageName = packageName,
                purchaseTime = orderTimeMillis,
                purchaseToken = purchaseToken
        )

        // Success and failure reuse the one-time callbacks, so the view cannot tell which kind of
        // purchase produced them.
        repository.buyGoogleRecurringPay(token, receipt, isGames, gamesId, contentCoreId) { response, _, code ->
            if (response != null) {
                if (response.success) {
                    paymentMethodView?.onBuyGooglePaySuccess(
                        purchase,
                        response.message,
                        response.data?.reference_code
                    )
                } else {
                    paymentMethodView?.onBuyGooglePayFailed(response.message, response.code)
                }
            } else {
                paymentMethodView?.onBuyGooglePayFailed("", code!!)
            }
        }
    }

    /**
     * Verifies a pending one-time purchase from the app's own Purchase, whose sku and token fill
     * the receipt.
     */
    fun onGooglePayPending(
        token: String,
        purchase: com.talletia.iptvclient.android.idmnc.helpers.billingutil.Purchase
    ) {
        val sku = purchase.sku
        val orderId = purchase.orderId
        val purchaseState = purchase.purchaseState
        val packageName = purchase.packageName
        val orderTimeMillis = purchase.purchaseTime.toString()
        val purchaseToken = purchase.token
        val receipt = OneTimeReceipt(
            productId = sku,
            orderId = orderId,
            purchaseState = purchaseState,
            packageName = packageName,
            purchaseTime = orderTimeMillis,
            purchaseToken = purchaseToken
        )

        // Pending purchases are never games, so the game and content IDs are sent as the fixed
        // values "0" and 0.
        repository.buyGooglePay(
            token = token,
            receipt = receipt,
            isGames = false,
            isDiamond = false,
            gamesId = "0",
            contentCoreId = 0
        ) { response, _, code ->
            if (response != null) {
                if (response.success) {
                    // A pending success reports the message only, with no reference code.
                    paymentMethodView?.onBuyGooglePendingSuccess(
                        purchase,
                        response.message
                    )
                } else {
                    paymentMethodView?.onBuyGooglePendingFailed(response.message, response.code)
                }
            } else {
                paymentMethodView?.onBuyGooglePayFailed("", code!!)
            }
        }
    }

    /**
     * Pending counterpart of onGoogleRecurringPayBuy; it reports through the pending callbacks.
     */
    fun onGooglePayRecurringPending(
            token: String,
            purchase: com.talletia.iptvclient.android.idmnc.helpers.billingutil.Purchase
    ) {
        val sku = purchase.sku
        val orderId = purchase.orderId
        val purchaseState = purchase.purchaseState
        val packageName = purchase.packageName
        val orderTimeMillis = purchase.purchaseTime.toString()
        val purchaseToken = purchase.token
        val receipt = RecurringReceipt(
                subscriptionId = sku,
                orderId = orderId,
                purchaseState = purchaseState,
                packageName = packageName,
                purchaseTime = orderTimeMillis,
                purchaseToken = purchaseToken
        )

        // The game fields are fixed to false, "0" and 0, as in onGooglePayPending.
        repository.buyGoogleRecurringPay(
            token = token,
            receipt = receipt,
            isGames = false,
            gamesId = "0",
            contentCoreId = 0
            ) { response, _, code ->
            if (response != null) {
                if (response.success) {
                    paymentMethodView?.onBuyGooglePendingSuccess(
                        purchase,
                        response.message
                    )
                } else {
                    paymentMethodView?.onBuyGooglePendingFailed(response.message, response.code)
                }
            } else {
                // As in the other methods, a null response needs a non-null code, or this throws
                // NullPointerException.
                paymentMethodView?.onBuyGooglePendingFailed("", code!!)
            }
        }
    }

}
