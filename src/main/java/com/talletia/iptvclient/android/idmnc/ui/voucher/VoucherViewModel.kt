/*
 * Redeems a promo code by POSTing it as JSON, with the session token, through a NextGenApiService
 * built for the voucher host with the language and device id. The outcome goes to one of two
 * LiveData fields: a success message, or a single-entry map from error code to message. The latest
 * Call is kept so it can be cancelled.
 */
package com.talletia.iptvclient.android.idmnc.ui.voucher

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.talletia.iptvclient.android.idmnc.base.BaseViewModel
import id.cyvobex.network.api.response.WrapperResponseAddPromo
import id.cyvobex.network.api.service.nextgen.NextGenApiService
import id.cyvobex.network.api.service.nextgen.NextGenApiServiceGenerator
import id.cyvobex.network.base.BaseCallback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

class VoucherViewModel(context: Context, private val token: String, val lang: String, val deviceId: String) : BaseViewModel(context) {

    var onAddPromoSuccess: MutableLiveData<String> = MutableLiveData()
    /**
     * Each value is a one-entry map: a status code or HTTP code, paired with its message.
     */
    var onAddPromoFailed: MutableLiveData<Map<Int, String>> = MutableLiveData()

    /**
     * Holds only the most recent call; starting a new redeem replaces it, so cancelAllRequest
     * cancels only the latest one.
     */
    private var callAddPromo: Call<WrapperResponseAddPromo>? = null
    private val nextGenVoucher : NextGenApiService = NextGenApiServiceGenerator.createService("https://voucher-node-api.example/", lang, deviceId)

    fun getRedeemPromoCode(promoCode: String) {
        // For promo code "ABC12" the body is {"promo_code":"ABC12"}.
        var jsonParamObject = JSONObject()
        try {
            jsonParamObject.put("promo_code", promoCode)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val body = jsonParamObject
            .toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        callAddPromo = nextGenVoucher.addPromo(token, body)
        callAddPromo!!.enqueue(object : BaseCallback<WrapperResponseAddPromo>() {
            override fun onResponse(
                call: Call<WrapperResponseAddPromo>,
                response: Response<WrapperResponseAddPromo>
            ) {
                super.onResponse(call, response)
                // There are three outcomes. An HTTP success with a successful status posts the
                // client message. An HTTP success with a failed status posts the status code and
                // client message. An HTTP error posts its code and reason phrase, for example 404
                // to "Not Found".
                if (response.isSuccessful) {
                    if (response.body()!!.status.isSuccessful) {
                        onAddPromoSuccess.value = response.body()!!.status.messageClient
                    } else
                        onAddPromoFailed.value = mapOf( response.body()!!.status.code to response.body()!!.status.messageClient)
                } else
                    onAddPromoFailed.value = mapOf(response.code() to response.message())
            }

            override fun onFailure(call: Call<WrapperResponseAddPromo>, t: Throwable) {
                // A cancelled call returns early, so a deliberate cancel posts no failure.
                if (call.isCanceled) return
                super.onFailure(call, t)
                // Any other transport failure is reported to observers as code 500.
                onAddPromoFailed.value = mapOf(500 to "Failed Server")
            }
        })
    }

    fun cancelAllRequest(){
        callAddPromo?.cancel()
    }

}
