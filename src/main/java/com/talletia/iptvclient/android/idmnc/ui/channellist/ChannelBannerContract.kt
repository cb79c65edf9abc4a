/*
 * Declares the view and presenter pair for listing e-money products and buying one. loadProductOvo
 * and loadProductSpin both report through onLoadProductSuccess or onLoadProductFailed, and
 * buyProduct reports through onBuyProductSuccess or onBuyProductFailed, where the message may be
 * null.
 */
package com.talletia.iptvclient.android.idmnc.ui.channellist

import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth

import id.cyvobex.network.api.response.WrapperResponseEpayment
import id.cyvobex.network.base.BaseViewInterface
import id.cyvobex.network.base.IViewAuth
import id.cyvobex.network.models.legacy.payment.EMoneyProduct

import java.util.ArrayList

interface ChannelBannerContract {
    interface View : IViewAuth, BaseViewInterface<Any> {
        fun onLoadProductSuccess(eMoneyProducts: ArrayList<EMoneyProduct>)
        fun onLoadProductFailed(message: String?, errorCode: Int)

        fun onBuyProductSuccess(data: WrapperResponseEpayment.Data?)
        fun onBuyProductFailed(message: String?, errorCode: Int)
    }

    interface Presenter : IPresenterAuth {
        fun loadProductOvo()
        fun loadProductSpin()
        fun buyProduct(productId: Int)
    }
}
