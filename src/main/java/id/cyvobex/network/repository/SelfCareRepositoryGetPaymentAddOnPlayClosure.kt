/*
 * Relays the result of an add-on play payment request to a listener with body, status, validity
 * flag and error text. A 2xx response supplies the body, and codes 500 through 600 supply only the
 * code. Other codes go through Gson decoding of the error body, and onFailure uses a fixed status.
 */
package id.cyvobex.network.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import id.cyvobex.network.api.response.ResponseAddOnPlay
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SelfCareRepositoryGetPaymentAddOnPlayClosure(private val listener: (BaseResponse<ResponseAddOnPlay, NoMeta>?, status: Int?, valid: Boolean, error: String?) -> Unit) :
    Callback<BaseResponse<ResponseAddOnPlay, NoMeta>> {
    override fun onResponse(
        call: Call<BaseResponse<ResponseAddOnPlay, NoMeta>>,
        response: Response<BaseResponse<ResponseAddOnPlay, NoMeta>>
    ) {
        if (response.isSuccessful) {
            listener(response.body(), response.code(), true, "")
        } else {
            if (response.code() in 500..600) {
                // The upper bound 600 is inclusive, so 600 itself also skips parsing, while 499 is
                // parsed.
                listener(null, response.code(), false, "")
            } else {
                val gsonFromJson = Gson()
                val type = object : TypeToken<ErrorResponse>() {}.type
                // The parsed object's code and message become the status and error, and both are
                // null if Gson returns null.
                val errorResponse: ErrorResponse? = gsonFromJson.fromJson<ErrorResponse>(
                    response.errorBody()!!.charStream(),
                    type
                )
                listener(null, errorResponse?.code, false, errorResponse?.message)
            }
        }
    }

    override fun onFailure(
        call: Call<BaseResponse<ResponseAddOnPlay, NoMeta>>,
        t: Throwable
    ) {
        listener(null, 507, false, t.message)
    }
}
