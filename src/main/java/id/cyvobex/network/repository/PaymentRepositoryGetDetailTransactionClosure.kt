package id.cyvobex.network.repository

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import id.cyvobex.network.models.nextgen.payment.DetailTransaction
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The listener gets the body, the error message and a status code. A server error (500 and up)
 * and a transport failure give no body and code 500; any other error is read from the error body.
 */
class PaymentRepositoryGetDetailTransactionClosure(
    private val listener: (BaseResponse<DetailTransaction, NoMeta>?, String?, Int?) -> Unit
) : Callback<BaseResponse<DetailTransaction, NoMeta>> {

    override fun onResponse(call: Call<BaseResponse<DetailTransaction, NoMeta>>, response: Response<BaseResponse<DetailTransaction, NoMeta>>) {
        if (response.isSuccessful) {
            listener.invoke(response.body(), "", response.code())
        } else if (response.code() >= 500) {
            listener.invoke(null, response.message(), response.code())
        } else {
            val type = object : TypeToken<ErrorResponse>() {}.type
            val errorResponse = try {
                Gson().fromJson<ErrorResponse>(response.errorBody()!!.charStream(), type)
            } catch (e: JsonParseException) {
                listener.invoke(null, response.message(), response.code())
                return
            }
            listener.invoke(null, errorResponse?.message, errorResponse?.code)
        }
    }

    override fun onFailure(call: Call<BaseResponse<DetailTransaction, NoMeta>>, t: Throwable) {
        listener.invoke(null, t.message, 500)
    }
}
