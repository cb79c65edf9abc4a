/*
 * Converts a product list reply into a listener call with the body and a status code. A 2xx reply
 * passes its body and code, a 5xx reply passes no body with its status, other errors take their
 * code from a Gson-parsed ErrorResponse, and a failed call reports 500.
 */
package id.cyvobex.network.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import id.cyvobex.network.api.response.DataProductList
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PaymentRepositoryGetProductListClosure(
    private val listener: (
        BaseResponse<List<DataProductList>, NoMeta>?,
        Int?,
    ) -> Unit
) :
    Callback<BaseResponse<List<DataProductList>, NoMeta>> {
    override fun onResponse(
        call: Call<BaseResponse<List<DataProductList>, NoMeta>>,
        response: Response<BaseResponse<List<DataProductList>, NoMeta>>
    ) {
        if (response.isSuccessful) {
            listener.invoke(
                response.body(),
                response.code(),
            )
        } else {
            if (response.code() >= 500) {
                listener.invoke(
                    null,
                    response.code(),
                )
            } else {
                val gson = Gson()
                val type = object : TypeToken<ErrorResponse>() {}.type
                // Parsing is guarded: a missing error body or any exception while reading it
                // leaves errorResponse null, so a 404 with malformed JSON reaches the listener as
                // a null body and 404 rather than throwing.
                val errorResponse = try {
                    response.errorBody()?.charStream()?.let {
                        gson.fromJson<ErrorResponse>(it, type)
                    }
                } catch (e: Exception) {
                    null
                }
                // Falls back to the HTTP status when the error body lacks a code.
                listener.invoke(
                    response.body(),
                    errorResponse?.code ?: response.code(),
                )
            }
        }
    }

    override fun onFailure(
        call: Call<BaseResponse<List<DataProductList>, NoMeta>>,
        t: Throwable
    ) {
        // Failures report 500, the same as a server error, so the listener cannot tell the two
        // apart by code.
        listener.invoke(
            null,
            500,
        )
    }


}
