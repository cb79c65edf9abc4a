/*
 * Turns the Retrofit result of a payment method list request into one listener call carrying the
 * body, a message and a status code. A 2xx reply passes the body with an empty message, a 5xx
 * reply passes no body, other error statuses have their error body read with Gson as an
 * ErrorResponse, and a failed call reports code 500.
 */
package id.cyvobex.network.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import id.cyvobex.network.api.response.DataPaymentMethod
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The listener's message argument is never null; it is empty unless a parsed error supplies one.
 */
class PaymentRepositoryGetPaymentMethodClosure(
    private val listener: (
        BaseResponse<List<DataPaymentMethod>, NoMeta>?,
        String,
        Int?,
    ) -> Unit
) :
    Callback<BaseResponse<List<DataPaymentMethod>, NoMeta>> {

    override fun onResponse(
        call: Call<BaseResponse<List<DataPaymentMethod>, NoMeta>>,
        response: Response<BaseResponse<List<DataPaymentMethod>, NoMeta>>
    ) {
        if (response.isSuccessful) {
            listener.invoke(
                response.body(),
                "",
                response.code()
            )
        } else {
            // Statuses from 500 up skip parsing, so the listener gets the real status, for example
            // 503, with no body and no message.
            if (response.code() >= 500) {
                listener.invoke(
                    null,
                    "",
                    response.code()
                )
            } else {
                val gson = Gson()
                val type = object : TypeToken<ErrorResponse>() {}.type
                val errorResponse = gson.fromJson<ErrorResponse>(
                    response.errorBody()!!.charStream(),
                    type
                )
                // An error body that parses to null or has no message reports an empty message.
                listener.invoke(
                    response.body(),
                    errorResponse?.message ?: "",
                    errorResponse?.code ?: response.code()
                )
            }
        }
    }

    override fun onFailure(
        call: Call<BaseResponse<List<DataPaymentMethod>, NoMeta>>,
        t: Throwable
    ) {
        listener.invoke(
            null,
            "",
            500
        )
    }

}
