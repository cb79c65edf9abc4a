/*
 * Adapts a Retrofit callback for the e-payment purchase call into one listener of body, message
 * and code. Non-2xx responses read the error text once, confirm it is JSON, then use
 * EPaymentErrorType for message and code and EPaymentResponseType for the full body.
 */
package id.cyvobex.network.repository

import com.google.gson.Gson
import id.cyvobex.network.api.response.ResponseBuyFlashMobile
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import java.lang.reflect.Type
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PaymentRepositoryBuyEPaymentClosure(private val listener: (BaseResponse<ResponseBuyFlashMobile, NoMeta>?, String?, Int?) -> Unit) :
    Callback<BaseResponse<ResponseBuyFlashMobile, NoMeta>> {
    override fun onResponse(
        call: Call<BaseResponse<ResponseBuyFlashMobile, NoMeta>>,
        response: Response<BaseResponse<ResponseBuyFlashMobile, NoMeta>>
    ) {
        // For a 2xx status the body goes out unchanged with an empty message and the real HTTP
        // code.
        if (response.isSuccessful)
            listener(response.body(), "", response.code())
        else {
            var jObjError: JSONObject? = null
            var errorString: String? = null
            try {
                // Reading errorBody consumes it. A null body or non-JSON text throws here, is
                // swallowed, and leaves jObjError null.
                errorString = response.errorBody()!!.string()
                jObjError = JSONObject(errorString)
            } catch (e: Exception) {
            }
            val gson = Gson()
            val type: Type = EPaymentErrorType().type
            // Example: {"message":"Expired","code":4102} yields message "Expired" and code 4102,
            // and those replace the HTTP status in the listener call.
            val errorResponse: ErrorResponse? =
                jObjError?.let { gson.fromJson(errorString, type) }

            if (jObjError != null) {
                val type1: Type = EPaymentResponseType().type
                val baseResponse: BaseResponse<ResponseBuyFlashMobile, NoMeta>? = gson.fromJson(jObjError.toString(), type1)
                listener(baseResponse, errorResponse?.message, errorResponse?.code)
            }
            else{
                // errorResponse can only be non-null when jObjError is, so this call always passes
                // (null, null, null).
                listener(null, errorResponse?.message, errorResponse?.code)
            }
        }
    }

    override fun onFailure(call: Call<BaseResponse<ResponseBuyFlashMobile, NoMeta>>, t: Throwable) {
        // A network or conversion failure reports code 500, and a null message arrives as the text
        // "null".
        listener(null, t.message.toString(), 500)
    }
}
