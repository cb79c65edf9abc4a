/*
 * Retrofit callback that reports a voucher check to a listener as ResponseVoucherSpin, message and
 * code. It decodes the response type directly, with no BaseResponse wrapper.
 */
package id.cyvobex.network.repository

import com.google.gson.Gson
import id.cyvobex.network.api.response.ResponseVoucherSpin
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PaymentRepositoryCheckVoucherClosure(private val listener: (ResponseVoucherSpin?, String?, Int?) -> Unit):Callback<ResponseVoucherSpin> {
    override fun onResponse(
        call: Call<ResponseVoucherSpin>,
        response: Response<ResponseVoucherSpin>
    ) {
        if (response.isSuccessful){
            // The !! throws if a 2xx arrives with no body, such as a 204.
            listener(response.body()!!,"", response.code())
        }else{
            // A server error (500 and up) skips error-body parsing; a 4xx is parsed.
            if (response.code() >= 500){
                listener(null, "", response.code())
                return
            }
            val gson = Gson()
            // The error stream goes straight to Gson; the next line throws if the decoded error
            // has no code.
            val type = gson.fromJson<Any>(response.errorBody()!!.charStream(), CheckVoucherErrorType().type) as ErrorResponse?
            listener(response.body(), type?.message, type?.code!!)
        }
    }

    override fun onFailure(call: Call<ResponseVoucherSpin>, t: Throwable) {
        listener(null, t.message.toString(), 500)
    }

}
