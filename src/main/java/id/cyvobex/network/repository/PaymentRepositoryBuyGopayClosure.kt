/*
 * Adapts a Retrofit callback for the Gopay purchase call into one listener of body, message and
 * code. Non-2xx responses read the error text once, confirm it is JSON, then use GopayErrorType
 * for message and code and GopayResponseType for the full body. Transport failures report 500.
 */
package id.cyvobex.network.repository

import com.google.gson.Gson
import id.cyvobex.network.api.response.ResponseBuyGopay
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import java.lang.reflect.Type
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PaymentRepositoryBuyGopayClosure(private val listener: (BaseResponse<ResponseBuyGopay, NoMeta>?, String?, Int?) -> Unit) :
    Callback<BaseResponse<ResponseBuyGopay, NoMeta>> {
    override fun onResponse(
        call: Call<BaseResponse<ResponseBuyGopay, NoMeta>>,
        response: Response<BaseResponse<ResponseBuyGopay, NoMeta>>
    ) {
        // For a 2xx status the body and HTTP code pass through with an empty message.
        if (response.isSuccessful)
            listener(response.body(), "", response.code())
        else {
            var jObjError: JSONObject? = null
            var errorText: String? = null
            try {
                // The body stream is consumed once into errorText. Any read or JSON failure is
                // swallowed and leaves jObjError null.
                errorText = response.errorBody()!!.string()
                jObjError = JSONObject(errorText)
            } catch (e: Exception) {
            }
            val gson = Gson()
            val type: Type = GopayErrorType().type
            val errorResponse: ErrorResponse? =
                jObjError?.let { gson.fromJson(errorText, type) }

            if (jObjError != null) {
                val type1: Type = GopayResponseType().type
                // The error JSON is also mapped onto the response type, so callers get any payload
                // the server sent along with the error.
                val baseResponse: BaseResponse<ResponseBuyGopay, NoMeta>? = gson.fromJson(jObjError.toString(), type1)
                listener(baseResponse, errorResponse?.message, errorResponse?.code)
            } else {
                // This branch always passes null for all three values, because errorResponse is
                // only parsed when jObjError exists.
                listener(null, errorResponse?.message, errorResponse?.code)
            }
        }
    }

    override fun onFailure(call: Call<BaseResponse<ResponseBuyGopay, NoMeta>>, t: Throwable) {
        // Failures with no HTTP response use the fixed code 500.
        listener(null, t.message.toString(), 500)
    }
}
