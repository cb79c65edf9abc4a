/*
 * Retrofit callback for telco purchases that reports the body, message and code to a listener. A
 * 2xx passes the body with an empty message. A status of 500 or more passes no body and an empty
 * message. Any other status decodes the error stream as ErrorResponse.
 */
package id.cyvobex.network.repository

import com.google.gson.Gson
import id.cyvobex.network.api.response.ResponseBuyTelco
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PaymentRepositoryBuyTelcoClosure(private val listener: (BaseResponse<ResponseBuyTelco, NoMeta>?, String?,  Int?) -> Unit) :
    Callback<BaseResponse<ResponseBuyTelco, NoMeta>> {
    override fun onResponse(
        call: Call<BaseResponse<ResponseBuyTelco, NoMeta>>,
        response: Response<BaseResponse<ResponseBuyTelco, NoMeta>>
    ) {
        if (response.isSuccessful || response.code() == 200){
            listener(response.body(), "", response.code())
        }else {
            // Server errors skip error-body parsing, so the listener sees only the status; for
            // example, 503 gives (null, "", 503).
            if (response.code() >= 500){
                listener(null, "", response.code())
                return
            }
            val gson = Gson()
            // For 4xx the code passed on is the payload's code, or the HTTP code when the payload has none.
            val type = gson.fromJson<Any>(response.errorBody()!!.charStream(), BuyTelcoErrorType().type) as ErrorResponse?
            listener(response.body(), type?.message, type?.code ?: response.code())
        }
    }
    override fun onFailure(call: Call<BaseResponse<ResponseBuyTelco, NoMeta>>, t: Throwable) {
        // The throwable is dropped, so every transport failure reads as an empty message with code
        // 500.
        listener(null,"", 500)
    }

}
