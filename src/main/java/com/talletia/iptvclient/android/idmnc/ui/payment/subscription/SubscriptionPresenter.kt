/*
 * Turns PaymentRepository callbacks into PaymentMethodView calls, one flow per payment channel.
 * Each method passes the repository a listener that first checks for a null response, then the
 * success flag, and routes to the matching success or failed callback. The view may be null; every
 * call uses a safe call, so results are then dropped. The two Google Play methods first copy a
 * billing Purchase into a receipt request before sending it.
 */
package com.talletia.iptvclient.android.idmnc.ui.payment.subscription

import android.util.Log
import com.android.billingclient.api.Purchase
import com.talletia.iptvclient.android.idmnc.base.BasePresenter
import id.cyvobex.network.api.request.OneTimeReceipt
import id.cyvobex.network.api.request.RecurringReceipt
import id.cyvobex.network.repository.PaymentRepository

class SubscriptionPresenter(lang: String, deviceID: String, private val paymentMethodView: SubscriptionContract.PaymentMethodView?) :
    BasePresenter(paymentMethodView, lang), SubscriptionContract.Presenter {
    /**
     * The repository's lang is fixed at construction, yet getPaymentMethodList also forwards a
     * lang per call.
     */
    private val repository: PaymentRepository = PaymentRepository(lang, deviceID)

    override fun getPaymentMethodList(token: String, id: String, lang: String, tvod: String) {
        repository.getPaymentMethod(token, id, lang, tvod) { response, message, code ->
            if (response != null) {
                if (response.success) {
                    paymentMethodView?.onGetPaymentMethodListSuccess(response.data)
                } else {
                    // Unlike getProductDetail, an unsuccessful response here reports the
                    // listener's message and code, not the response's own. Precondition: the
                    // listener supplies a non-null code on failure.
                    paymentMethodView?.onGetPaymentMethodListFailed(message, code!!)
                }
            } else {
                paymentMethodView?.onGetPaymentMethodListFailed(message, code!!)
            }
        }
    }

    override fun getProductDetail(token: String, id: String) {
        repository.getPaymentProductDetail(token, id, listener = { response, message, code ->
            if (response != null) {
                if (response.success) {
                    paymentMethodView?.onGetProductDetailSuccess(response.data!!)
                } else {
                    // Failure text comes from the response body. A null response falls back to the
                    // listener's message and code.
                    paymentMethodView?.onGetProductDetailFailed(response.message!!, response.code)
                }
            } else {
                paymentMethodView?.onGetProductDetailFailed(message!!, code!!)
            }
        })
    }

    override fun onCvsBuy(token: String, id: Int,type: String) {
        repository.buyCvs(token, id, listener = { response, m, c ->
            if (response != null) {
                if (response.success) {
                    // Cvs reads data.payment_url and always passes an empty message.
                    paymentMethodView?.onBuyProductCompleted(response.data!!.payment_url, "")
                } else {
                    paymentMethodView?.onBuyProductFailed(response.message!!, response.code, "cvs")
                }
            } else {
                // The listener's message and code are not used; a null response reports an empty
                // message with a fixed 404. Every failure here is tagged "cvs" whatever type was
                // passed.
                paymentMethodView?.onBuyProductFailed("", 404, "cvs")
            }
        })
    }

    override fun onMncBuy(token: String, idProduct: Int, type: String) {
        repository.buyMnc(token, idProduct, listener = { response, message, code ->
            if (response != null) {
                if (response.success) {
                    // Mnc and e-payment read data.url, while cvs, GoPay and ShopeePay read
                    // data.payment_url.
                    paymentMethodView?.onBuyProductCompleted(response.data?.url!!, "")
                } else {
                    paymentMethodView?.onBuyProductFailed(response.message!!, response.code, type)
                }
            } else {
                paymentMethodView?.onBuyProductFailed(message!!, code!!, type)
            }
        })
    }

    override fun onBuyGopay(token: String, idProduct: Int, type: String) {
        repository.buyGopay(token, idProduct, listener = { response, message, code ->
            if (response != null) {
                if (response.success) {
                    // A successful response with no data is still reported as a failure, reusing
                    // the response's message and code.
                    if (response.data != null) {
                        paymentMethodView?.onBuyGopaySuccess(response.data?.payment_url!!, "")
                    } else {
                        paymentMethodView?.onBuyGopayFailed(response.message!!, response.code, type)
                    }
                } else {
                    paymentMethodView?.onBuyGopayFailed(response.message!!, response.code, type)
                }
            } else {
                paymentMethodView?.onBuyGopayFailed(message!!, code!!, type)
            }
        })
    }

    override fun onBuyShopeePay(token: String, idProduct: Int, type: String) {
        repository.buyShopeePay(token, idProduct, listener = { response, message, code ->
            if (response != null) {
                if (response.success) {
                    // Same as GoPay: success without data counts as a failure.
                    if (response.data != null) {
                        paymentMethodView?.onBuyShopeePaySuccess(response.data?.payment_url!!, "")
                    } else {
                        paymentMethodView?.onBuyShopeePayFailed(response.message!!, response.code, type)
                    }
                } else {
                    paymentMethodView?.onBuyShopeePayFailed(response.message!!, response.code, type)
                }
            } else {
                paymentMethodView?.onBuyShopeePayFailed(message!!, code!!, type)
            }
        })
    }

    override fun onEPaymentBuy(token: String, idProduct: Int,type: String) {
        repository.buyEPayment(token, idProduct, listener = { response, message, code ->
            if (response != null) {
                if (response.success) {
                    // E-payment reports through the generic product callbacks, not
                    // channel-specific ones.
                    if (response.data != null) {
                        paymentMethodView?.onBuyProductCompleted(response.data?.url!!, "")
                    } else {
                        paymentMethodView?.onBuyProductFailed(response.message!!, response.code, type)
                    }
                } else {
                    paymentMethodView?.onBuyProductFailed(response.message!!, response.code, type)
                }
            } else {
                paymentMethodView?.onBuyProductFailed(message!!, code!!,type)
            }
        })
    }

    override fun getOperatorList(token: String, productId: String) {
        // Only a successful response reaches the view. A null or unsuccessful response triggers no
        // callback at all.
        repository.getOperatorList(token, productId, listener = { response ->
            if (response != null) {
                if (response.success) {
                    paymentMethodView?.onGetOperatorSuccess(response.data!!)
                }
            }
        })
    }

    /**
     * Precondition: the purchase has at least one product and a non-null orderId. Only the first
     * product becomes subscriptionId, and purchaseTime is sent as its millisecond value turned
     * into a String.
     */
    fun onGoogleRecurringPayBuy(token: String, purchase: Purchase,isGames: Boolean, gamesId:String, contentCoreId: Int) {
        val receipt = RecurringReceipt(
            subscriptionId = purchase.products[0],
            orderId = purchase.orderId!!,
            purchaseState = purchase.purchaseState,
            packageName = purchase.packageName,
            purchaseTime = purchase.purchaseTime.toString(),
            purchaseToken = purchase.purchaseToken
        )

        repository.buyGoogleRecurringPay(token, receipt,isGames, gamesId, contentCoreId, listener = { response, message, code ->
            if (response != null) {
                if (response.success) {
                    // Only the recurring flow logs, under the tag trace_gpay.
                    Log.d("trace_gpay", "success: ${response.message}")
                    // Hands back the same Purchase with the server's reference_code, which is null
                    // when data is missing.
                    paymentMethodView?.onBuyGooglePaySuccess(purchase, response.message, response.data?.reference_code)
                } else {
                    Log.d("trace_gpay", "failed: ${response.message}")
                    paymentMethodView?.onBuyGooglePayFailed(response.message, response.code)
                }
            } else {
                // A null response reports an empty message with the listener's code and ignores
                // the listener's message.
                paymentMethodView?.onBuyGooglePayFailed("", code!!)
            }
        })
    }

    fun onGooglePayBuy(token: String, purchase: Purchase, isGames: Boolean, isDiamond: Boolean, gamesId: String, contentCoreId: Int) {

        // Copies the same purchase fields as the recurring receipt but keys the product as
        // productId. isDiamond is passed only in this one-time flow.
        val receipt = OneTimeReceipt(
            productId = purchase.products[0],
            orderId = purchase.orderId!!,
            purchaseState = purchase.purchaseState,
            packageName = purchase.packageName,
            purchaseTime = purchase.purchaseTime.toString(),
            purchaseToken = purchase.purchaseToken
        )

        repository.buyGooglePay(token, receipt, isGames, isDiamond, gamesId, contentCoreId, listener = { response, message, code ->
            if (response != null) {
                if (response.success) {
                    paymentMethodView?.onBuyGooglePaySuccess(purchase, response.message, response.data?.reference_code)
                } else {
                    paymentMethodView?.onBuyGooglePayFailed(response.message, response.code)
                }
            } else {
                // As in the recurring flow, a null response reports an empty message with the
                // listener's code.
                paymentMethodView?.onBuyGooglePayFailed("", code!!)
            }
        })
    }
}
