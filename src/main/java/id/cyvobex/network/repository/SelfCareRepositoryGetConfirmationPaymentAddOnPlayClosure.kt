/*
 * Delivers the result of an add-on play payment confirmation request to a listener taking body,
 * status, validity flag and error text. A 2xx answer gives the body and code with valid set to
 * true, and a code in 500..600 gives only the code. Any other code is decoded from the error body,
 * whose own code and message replace the HTTP ones.
 */
package id.cyvobex.network.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import id.cyvobex.network.api.response.ConfirmationPaymentAddonPlayResponse
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SelfCareRepositoryGetConfirmationPaymentAddOnPlayClosure(private val listener: (BaseResponse<ConfirmationPaymentAddonPlayResponse, NoMeta>?, status: Int?, valid: Boolean, error: String?) -> Unit) :
    Callback<BaseResponse<ConfirmationPaymentAddonPlayResponse, NoMeta>> {
    override fun onResponse(
        call: Call<BaseResponse<ConfirmationPaymentAddonPlayResponse, NoMeta>>,
        response: Response<BaseResponse<ConfirmationPaymentAddonPlayResponse, NoMeta>>
    ) {
        if (response.isSuccessful) {
            listener(response.body(), response.code(), true, "")
        } else {
            if (response.code() in 500..600) {
                // An empty string, not null, is sent as the message here, so a 502 yields (null,
                // 502, false, "").
                listener(null, response.code(), false, "")
            } else {
                val gsonFromJson = Gson()
                val type = object : TypeToken<ErrorResponse>() {}.type
                val errorResponse: ErrorResponse? = gsonFromJson.fromJson<ErrorResponse>(
                    response.errorBody()!!.charStream(),
                    type
                )
                listener(null, errorResponse?.code, false, errorResponse?.message)
            }
        }
    }

    override fun onFailure(
        call: Call<BaseResponse<ConfirmationPaymentAddonPlayResponse, NoMeta>>,
        t: Throwable
    ) {
        // With no HTTP response at all, the status is fixed at 507 and the message is the
        // throwable's, which may be null.
        listener(null, 507, false, t.message)
    }
}
