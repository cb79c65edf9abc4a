/*
 * Defines both sides of the payment screen. Presenter methods start requests for payment methods,
 * product details, operators and purchases. PaymentMethodView receives each outcome as a success
 * call carrying data or a failed call carrying a message and code.
 */
package com.talletia.iptvclient.android.idmnc.ui.payment.subscription

import com.android.billingclient.api.Purchase
import id.cyvobex.network.api.response.DataPaymentMethod
import id.cyvobex.network.api.response.DataProductList
import id.cyvobex.network.api.response.Operator
import id.cyvobex.network.base.IViewAuth

interface SubscriptionContract {
    /**
     * Three buy-failure callbacks also carry a type string naming the payment channel: product,
     * GoPay and ShopeePay. The Google Pay callbacks accept nullable values.
     */
    interface PaymentMethodView: IViewAuth{
        fun onGetPaymentMethodListSuccess(data: List<DataPaymentMethod>?)
        fun onGetPaymentMethodListFailed(message: String, code: Int)
        fun onGetProductDetailSuccess(data: DataProductList)
        fun onGetProductDetailFailed(message: String, code: Int)
        fun onBuyProductCompleted(url: String, message: String)
        fun onBuyProductFailed(message: String, code: Int,type:String)
        fun onGetOperatorSuccess(data: List<Operator>)
        fun onBuyGopaySuccess(url: String, message: String)
        fun onBuyShopeePaySuccess(url: String, message: String)
        fun onBuyGooglePaySuccess(purchase: Purchase?, message : String?, referenceCode: String?)
        fun onBuyGooglePayFailed(message: String?, code: Int)
        fun onBuyGopayFailed(message: String, code: Int, type:String)
        fun onBuyShopeePayFailed(message: String, code: Int, type:String)
    }

    /**
     * Each method takes the auth token first. Product ids are Strings for lookups but Ints for
     * purchases.
     */
    interface Presenter {
        fun getPaymentMethodList(token: String, id: String, lang: String, tvod: String)
        fun getProductDetail(token: String, id: String)
        fun onCvsBuy(token: String, id: Int, type: String)
        fun onMncBuy(token: String, idProduct: Int, type: String)
        fun onEPaymentBuy(token: String, idProduct: Int, type: String)
        fun onBuyGopay(token: String, idProduct: Int, type: String)
        fun onBuyShopeePay(token: String, idProduct: Int, type: String)
        fun getOperatorList(token: String, productId: String)
    }
}
