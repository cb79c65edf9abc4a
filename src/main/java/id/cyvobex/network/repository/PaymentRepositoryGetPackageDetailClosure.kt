/*
 * Callback for the package-detail request that maps each outcome to a listener call of (body,
 * code, success, message). A successful reply passes the body with its HTTP code, true and an
 * empty message. A 500..600 reply passes its status and reason phrase, and other errors are read
 * from the error body so the server's own code and message reach the caller.
 */
package id.cyvobex.network.repository

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import id.cyvobex.network.models.nextgen.productsubscription.ProductDetail
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The listener gets the body, a status code, a success flag and the error message; the flag is
 * true only on a successful HTTP reply.
 */
class PaymentRepositoryGetPackageDetailClosure(
    private val listener: (BaseResponse<ProductDetail, NoMeta>?, Int?, Boolean, String?) -> Unit
) : Callback<BaseResponse<ProductDetail, NoMeta>> {

    override fun onResponse(call: Call<BaseResponse<ProductDetail, NoMeta>>, response: Response<BaseResponse<ProductDetail, NoMeta>>) {
        if (response.isSuccessful) {
            listener.invoke(response.body(), response.code(), true, "")
        } else if (response.code() in 500..600) {
            // No attempt is made to read the error body for server errors.
            listener.invoke(null, response.code(), false, response.message())
        } else {
            val type = object : TypeToken<ErrorResponse>() {}.type
            val errorResponse = try {
                Gson().fromJson<ErrorResponse>(response.errorBody()!!.charStream(), type)
            } catch (e: JsonParseException) {
                // When the error body is not valid JSON, the HTTP status and reason phrase are
                // reported instead; return stops a second listener call.
                listener.invoke(null, response.code(), false, response.message())
                return
            }
            // Example: a 403 whose body carries code 4010 reports 4010 with the body's message,
            // not 403.
            listener.invoke(null, errorResponse?.code, false, errorResponse?.message)
        }
    }

    override fun onFailure(call: Call<BaseResponse<ProductDetail, NoMeta>>, t: Throwable) {
        // 500 is reported for a transport failure as well as for a real 500 reply; the message is
        // the throwable's.
        listener.invoke(null, 500, false, t.message)
    }
}
