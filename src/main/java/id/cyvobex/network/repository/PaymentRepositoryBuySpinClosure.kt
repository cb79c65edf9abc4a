/*
 * Retrofit callback that forwards a BuySpin outcome to a listener. A 2xx passes the body, an empty
 * message and the status. Otherwise the error body is read once into text and must parse as a JSON
 * object; it is then Gson-decoded into ErrorResponse for the message and code and into
 * BaseResponse for the server payload.
 */
package id.cyvobex.network.repository

import com.google.gson.Gson
import id.cyvobex.network.api.response.ResponseBuySpin
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PaymentRepositoryBuySpinClosure(private val listener: (BaseResponse<ResponseBuySpin, NoMeta>?, message: String?, code: Int?) -> Unit) :
    Callback<BaseResponse<ResponseBuySpin, NoMeta>> {
    override fun onResponse(
        call: Call<BaseResponse<ResponseBuySpin, NoMeta>>,
        response: Response<BaseResponse<ResponseBuySpin, NoMeta>>
    ) {
        if (response.isSuccessful){
            listener(response.body(), "", response.code())
        }else {
            var errorBodyString: String? = null
            val jsonErrorObject = try {
                // The stream is drained here, so the text is kept for the ErrorResponse decode; a
                // null errorBody makes the !! throw, and the catch turns that into null.
                errorBodyString = response.errorBody()!!.string()
                JSONObject(errorBodyString)
            }catch (e: Exception){
                null
            }
            val gson = Gson()
            val type = jsonErrorObject?.let { gson.fromJson<Any>(errorBodyString, BuySpinErrorType().type) as ErrorResponse? }
            jsonErrorObject?.let {
                // The payload is decoded from the already parsed object, because the original
                // stream is spent.
                val roomRank = gson.fromJson<Any>(
                    jsonErrorObject.toString(),
                    BuySpinResponseType().type
                ) as BaseResponse<ResponseBuySpin, NoMeta>?
                listener(roomRank, type?.message, type?.code)
            }?: run {
                // Without a JSON error object the listener receives null for the body, message and
                // code.
                listener(null, type?.message, type?.code)
            }
        }
    }

    override fun onFailure(call: Call<BaseResponse<ResponseBuySpin, NoMeta>>, t: Throwable) {
        // There is no HTTP status on failure, so 500 stands in beside the exception text.
        listener(null, t.message.toString(), 500)
    }
}
