/*
 * Adapts a Retrofit callback for the MNC purchase call into one listener of body, message and
 * code. Non-2xx responses read the error text once, confirm it is JSON, then use MncErrorType for
 * message and code and MncResponseType for the full body. Transport failures report 500.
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

class PaymentRepositoryBuyMncClosure(private val listener: (BaseResponse<ResponseBuyFlashMobile, NoMeta>?, String?, Int?) -> Unit) :
    Callback<BaseResponse<ResponseBuyFlashMobile, NoMeta>> {
    override fun onResponse(
        call: Call<BaseResponse<ResponseBuyFlashMobile, NoMeta>>,
        response: Response<BaseResponse<ResponseBuyFlashMobile, NoMeta>>
    ) {
        // For a 2xx status the body passes through with an empty message and the HTTP code.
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
            val type: Type = MncErrorType().type
            val errorResponse: ErrorResponse? =
                jObjError?.let { gson.fromJson(errorString, type) }

            if (jObjError != null) {
                val type1: Type = MncResponseType().type
                // The same JSON is rebuilt as the full response type through MncResponseType's
                // captured generic type.
                val baseResponse: BaseResponse<ResponseBuyFlashMobile, NoMeta>? = gson.fromJson(jObjError.toString(), type1)
                listener(baseResponse, errorResponse?.message, errorResponse?.code)
            } else {
                // This branch is only reached with jObjError null, so errorResponse is null as
                // well and all three values are null.
                listener(null, errorResponse?.message, errorResponse?.code)
            }
        }
    }

    override fun onFailure(call: Call<BaseResponse<ResponseBuyFlashMobile, NoMeta>>, t: Throwable) {
        // A null throwable message becomes the text "null". The code 500 marks a failure with no
        // HTTP response.
        listener(null, t.message.toString(), 500)
    }
}
