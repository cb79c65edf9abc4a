package id.cyvobex.network.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import id.cyvobex.network.api.response.DataProductList
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Unlike the sibling callbacks, a successful reply forwards the HTTP reason phrase as the message.
 */
class PaymentRepositoryGetPaymentProductDetailClosure(
    private val listener: (
        BaseResponse<DataProductList, NoMeta>?,
        String?,
        Int?,
    ) -> Unit
) : Callback<BaseResponse<DataProductList, NoMeta>> {

    override fun onResponse(
        call: Call<BaseResponse<DataProductList, NoMeta>>,
        response: Response<BaseResponse<DataProductList, NoMeta>>
    ) {
        if (response.isSuccessful) {
            listener.invoke(
                response.body(),
                response.message(),
                response.code(),
            )
        } else {
            // Server errors (5xx) skip parsing; other statuses fall through and are parsed as an
            // ErrorResponse.
            if (response.code() >= 500) {
                listener.invoke(
                    null,
                    "",
                    response.code(),
                )
            } else {
                val gson = Gson()
                val type = object : TypeToken<ErrorResponse>() {}.type
                val errorResponse = gson.fromJson<ErrorResponse>(
                    response.errorBody()!!.charStream(),
                    type
                )
                // Throws if the parsed error has no code, so every non-5xx error body must include
                // one.
                listener.invoke(
                    response.body(),
                    errorResponse?.message,
                    errorResponse?.code!!,
                )
            }
        }
    }

    /**
     * Failures are passed to the listener with no body, the throwable's message and code 500.
     */
    override fun onFailure(call: Call<BaseResponse<DataProductList, NoMeta>>, t: Throwable) {
        listener.invoke(
            null,
            t.message.toString(),
            500,
        )
    }

}
