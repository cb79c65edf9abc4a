/*
 * Implements the e-money product presenter on top of BasePresenter's apiService. Product lists
 * come from EMoneyRepository, selected by a provider key. Purchases are posted directly to
 * apiService as a JSON body, and each outcome ends in a success or failure callback on the view.
 */
package com.talletia.iptvclient.android.idmnc.ui.channellist

import com.google.gson.Gson
import com.talletia.iptvclient.android.idmnc.base.BasePresenter

import id.cyvobex.network.api.request.BuyProductEpaymentRequest
import id.cyvobex.network.api.response.WrapperResponseEpayment
import id.cyvobex.network.base.BaseCallback
import id.cyvobex.network.repository.EMoneyRepository

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Call
import retrofit2.Response

class ChannelBannerPresenter(
        val token: String,
        val view: ChannelBannerContract.View,
        val lang: String,
) : BasePresenter(
        view, lang
), ChannelBannerContract.Presenter {


    /**
     * One repository, built with the same token, serves both providers; only the key passed to
     * getProduct differs.
     */
    private val ovoProductRepository = EMoneyRepository(apiService, token)

    override fun loadProductOvo() {
        ovoProductRepository.getProduct("ovo") {
            it?.let { wrapper ->
                view.onLoadProductSuccess(wrapper.product)
            } ?: run {
                // A null wrapper is reported with an empty message and a fixed code of 404.
                view.onLoadProductFailed("", 404)
            }
        }
    }

    override fun loadProductSpin() {
        ovoProductRepository.getProduct("spin") {
            it?.let { wrapper ->
                view.onLoadProductSuccess(wrapper.product)
            } ?: run {
                view.onLoadProductFailed("", 404)
            }
        }
    }

    override fun buyProduct(productId: Int) {

        val eMoney = BuyProductEpaymentRequest(productId)
        // Serializes the request object with Gson into a UTF-8 JSON request body.
        val base = Gson().toJson(eMoney).toRequestBody(
                "application/json; charset=utf-8".toMediaTypeOrNull()
        )
        val call = apiService.buyEpayment(token, base)

        // When apiService returns a null call, nothing is enqueued and the view gets no callback.
        call?.enqueue(object : BaseCallback<WrapperResponseEpayment>() {
            override fun onResponse(
                    call: Call<WrapperResponseEpayment>,
                    response: Response<WrapperResponseEpayment>
            ) {
               
                super.onResponse(call, response)

                // A parsed body is judged by its status. On success the data, which may be null,
                // goes to the view; otherwise the server's client message and status code are
                // passed on. With no body, the HTTP code is reported with an empty message, so a
                // 500 reply gives errorCode 500.
                if (response.body() != null) {
                    if (response.body()!!.status.isSuccessful) {
                        view.onBuyProductSuccess(response.body()!!.data)
                    } else {
                        view.onBuyProductFailed(
                                message = response.body()!!.status.messageClient,
                                errorCode = response.body()!!.status.code
                        )
                    }

                } else {
                    view.onBuyProductFailed(
                            message = "",
                            errorCode = response.code()
                    )
                }


            }
        })

    }
}
