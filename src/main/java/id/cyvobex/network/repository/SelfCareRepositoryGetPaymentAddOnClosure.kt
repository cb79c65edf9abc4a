/*
 * Passes the outcome of an add-on payment request, whose data is a plain String, to a listener of
 * body, status, validity flag and error text. Success, server-range codes, other error codes and
 * transport failures each map to their own set of arguments.
 */
package id.cyvobex.network.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SelfCareRepositoryGetPaymentAddOnClosure(private val listener: (BaseResponse<String, NoMeta>?, status: Int?, valid: Boolean, error: String?) -> Unit) :
    Callback<BaseResponse<String, NoMeta>> {
    override fun onResponse(
        call: Call<BaseResponse<String, NoMeta>>,
        response: Response<BaseResponse<String, NoMeta>>
    ) {
        if (response.isSuccessful) {
            // On success the error is an empty string rather than null, and the status is the 2xx
            // code, such as 200 or 201.
            listener(response.body(), response.code(), true, "")
        } else {
            if (response.code() in 500..600) {
                listener(null, response.code(), false, "")
            } else {
                val gsonFromJson = Gson()
                val type = object : TypeToken<ErrorResponse>() {}.type
                // Status and message come from the parsed JSON, and an exception while parsing
                // escapes without a listener call.
                val errorResponse: ErrorResponse? = gsonFromJson.fromJson<ErrorResponse>(
                    response.errorBody()!!.charStream(),
                    type
                )
                listener(null, errorResponse?.code, false, errorResponse?.message)
            }
        }
    }

    override fun onFailure(
        call: Call<BaseResponse<String, NoMeta>>,
        t: Throwable
    ) {
        listener(null, 507, false, t.message)
    }
}
