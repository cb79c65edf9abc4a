/*
 * Retrofit callback that hands a BaseResponse<ResponseBuySpin, NoMeta> outcome to a listener.
 * Every HTTP response, including an unsuccessful one, arrives with its body, an empty message and
 * the status code, and the error body is not parsed.
 */
package id.cyvobex.network.repository

import id.cyvobex.network.api.response.ResponseBuySpin
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PaymentRepositoryBuyOvoClosure(private val listener: (BaseResponse<ResponseBuySpin, NoMeta>?, message: String, code: Int) -> Unit) :
    Callback<BaseResponse<ResponseBuySpin, NoMeta>> {
    override fun onResponse(
        call: Call<BaseResponse<ResponseBuySpin, NoMeta>>,
        response: Response<BaseResponse<ResponseBuySpin, NoMeta>>
    ) {
        // Retrofit's body() is null for a non-2xx status, so callers must check the code before
        // reading the body.
        listener(response.body(), "", response.code())
    }

    override fun onFailure(call: Call<BaseResponse<ResponseBuySpin, NoMeta>>, t: Throwable) {
        // A throwable with no message gives the text "null", because Kotlin's toString on null
        // returns that string.
        listener(null, t.message.toString(), 500)
    }
}
