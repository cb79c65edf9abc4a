/*
 * Adapts a Retrofit callback for the Google Pay purchase call into one listener of body, message
 * and code. It branches on whether a parsed body exists rather than on the HTTP status. Otherwise
 * it reads message and code straight from the error JSON, and any problem is reported as 500.
 */
package id.cyvobex.network.repository

import id.cyvobex.network.api.response.ResponseBuySpin
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PaymentRepositoryBuyGooglePayClosure(private val listener: (BaseResponse<ResponseBuySpin, NoMeta>?, String?, Int?) -> Unit) :
    Callback<BaseResponse<ResponseBuySpin, NoMeta>> {
    override fun onResponse(
        call: Call<BaseResponse<ResponseBuySpin, NoMeta>>,
        response: Response<BaseResponse<ResponseBuySpin, NoMeta>>
    ) {
        // A 2xx reply with an empty body also falls into the else path. There errorBody is null,
        // so !! throws and the catch reports 500.
        if(response.body()!=null)
            listener(response.body(), "", response.code())
        else {
            try {
                val jObjError = JSONObject(response.errorBody()!!.string())
                // getString accepts a numeric code and returns its text, so 4001 becomes "4001"
                // and then the Int 4001. A missing key or non-numeric code throws and is caught
                // below.
                listener(null, jObjError.getString("message"), jObjError.getString("code").toInt())
            }
            catch (e: Exception){
                // Any read or parse error becomes code 500 with the exception's message, which may
                // be null.
                listener(null, e.message, 500)
            }
        }
    }

    override fun onFailure(call: Call<BaseResponse<ResponseBuySpin, NoMeta>>, t: Throwable) {
        listener(null, t.message.toString(), 500)
    }
}
