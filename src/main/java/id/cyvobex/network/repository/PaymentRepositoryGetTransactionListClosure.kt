/*
 * Delivers a paginated transaction list reply to a listener as the body and a status code. Success
 * passes the body and its code; any status of 500 or more is collapsed to 500 with no body; other
 * errors are read with Gson as an ErrorResponse for their code; and a failed call also reports
 * 500.
 */
package id.cyvobex.network.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import id.cyvobex.network.api.response.Transaction
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.PaginateMeta
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PaymentRepositoryGetTransactionListClosure(
    private val listener: (
        BaseResponse<List<Transaction>, PaginateMeta>?,
        Int?,
    ) -> Unit
) : Callback<BaseResponse<List<Transaction>, PaginateMeta>> {

    override fun onResponse(
        call: Call<BaseResponse<List<Transaction>, PaginateMeta>>,
        response: Response<BaseResponse<List<Transaction>, PaginateMeta>>
    ) {
        if (response.isSuccessful){
            listener.invoke(
                response.body(),
                response.code()
            )
        }else{
            // For instance a 503 reply reaches the listener as a null body and 500, not 503.
            if (response.code() >= 500) {
                listener.invoke(
                    null,
                    500
                )
            } else {
                val gson = Gson()
                val type = object : TypeToken<ErrorResponse>() {}.type
                // A null error body throws inside this try and is caught like a malformed one,
                // leaving errorResponse null so the code falls back to the HTTP status, for
                // example 401.
                val errorResponse = try {
                    gson.fromJson<ErrorResponse>(
                        response.errorBody()!!.charStream(),
                        type
                    )
                } catch (e: Exception) {
                    null
                }
                // Falls back to the HTTP status if the error has no code; the body passed here is
                // null for an unsuccessful reply.
                listener.invoke(
                    response.body(),
                    errorResponse?.code ?: response.code()
                )
            }
        }
    }

    override fun onFailure(call: Call<BaseResponse<List<Transaction>, PaginateMeta>>, t: Throwable) {
        listener.invoke(
            null,
            500
        )
    }

}
