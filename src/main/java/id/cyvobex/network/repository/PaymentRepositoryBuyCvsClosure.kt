/*
 * Adapts a Retrofit callback for the CVS purchase call into a single three-argument listener of
 * body, message and code. A 2xx response passes straight through. Any other status has its error
 * text read once, checked as JSON, then parsed with Gson twice: once for message and code, and
 * once as the full response type. A transport failure is reported with code 500.
 */
package id.cyvobex.network.repository

import com.google.gson.Gson
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import id.cyvobex.network.models.nextgen.payment.Cvs
import java.lang.reflect.Type
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The listener always receives all three values in every path, and any of them may be null.
 */
class PaymentRepositoryBuyCvsClosure(private val listener: (BaseResponse<Cvs, NoMeta>?, String?, Int?) -> Unit) :
    Callback<BaseResponse<Cvs, NoMeta>> {
    override fun onResponse(
        call: Call<BaseResponse<Cvs, NoMeta>>,
        response: Response<BaseResponse<Cvs, NoMeta>>
    ) {
        // Success carries an empty message rather than null, so callers can tell it apart from the
        // error paths.
        if (response.isSuccessful)
            listener(response.body(), "", response.code())
        else {
            // The error text is kept as well as the JSONObject, because the body stream can be
            // read only once and both Gson parses need it.
            var jObjError: JSONObject? = null
            var errorBodyString: String? = null
            try {
                // A missing error body makes !! throw, and non-JSON text makes JSONObject throw.
                // Both are swallowed here and leave jObjError null.
                errorBodyString = response.errorBody()!!.string()
                jObjError = JSONObject(errorBodyString)
            } catch (e: Exception) {
            }
            val gson = Gson()
            val type: Type = PaymentRepositoryBuyCvsOnResponseTypeClosure1x1().type
            // ErrorResponse is parsed only when the text was valid JSON. For example,
            // {"message":"Invalid","code":4001} gives message "Invalid" and code 4001.
            val errorResponse: ErrorResponse? =
                jObjError?.let { gson.fromJson(errorBodyString, type) }

            // The same error JSON is also rebuilt as BaseResponse, so callers get whatever body
            // fields the server put in the error.
            if (jObjError != null) {
                val type1: Type = PaymentRepositoryBuyCvsOnResponseTypesClosure1x1().type
                val baseResponse: BaseResponse<Cvs, NoMeta>? = gson.fromJson(jObjError.toString(), type1)
                listener(baseResponse, errorResponse?.message, errorResponse?.code)
            }
            else{
                // This branch is reached only when jObjError is null, so errorResponse is null too
                // and the listener gets (null, null, null).
                listener(null, errorResponse?.message, errorResponse?.code)
            }
        }
    }

    override fun onFailure(call: Call<BaseResponse<Cvs, NoMeta>>, t: Throwable) {
        // toString() turns a null exception message into the text "null". The fixed 500 marks a
        // failure with no HTTP response.
        listener(null, t.message.toString(), 500)
    }
}
