/*
 * Adapts a Retrofit callback for the recurring Google Pay purchase call into one listener of body,
 * message and code. A present body passes through with its HTTP code. Otherwise message and code
 * are read from the error JSON, and failures map to 500.
 */
package id.cyvobex.network.repository

import id.cyvobex.network.api.response.ResponseBuySpin
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PaymentRepositoryBuyGoogleRecurringPayClosure(private val listener: (BaseResponse<ResponseBuySpin, NoMeta>?, String?, Int?) -> Unit) :
    Callback<BaseResponse<ResponseBuySpin, NoMeta>> {
    override fun onResponse(
        call: Call<BaseResponse<ResponseBuySpin, NoMeta>>,
        response: Response<BaseResponse<ResponseBuySpin, NoMeta>>
    ) {
        // The branch depends on whether a body exists, not on the status. A successful reply
        // without a body has no error body, so it ends in the catch.
        if(response.body()!=null)
            listener(response.body(), "", response.code())
        else {
            try {
                val jObjError = JSONObject(response.errorBody()!!.string())
                // response.body() is null on this path, so the listener gets null plus the
                // server's message and numeric code, for example "Denied" and 4003.
                listener(response.body(), jObjError.getString("message"), jObjError.getString("code").toInt())
            }
            catch (e: Exception){
                // Covers a null error body, invalid JSON, a missing key or a non-numeric code.
                listener(null, e.message, 500)
            }
        }
    }

    override fun onFailure(call: Call<BaseResponse<ResponseBuySpin, NoMeta>>, t: Throwable) {
        // Transport failures report 500, with a null message turned into the text "null".
        listener(null, t.message.toString(), 500)
    }
}
