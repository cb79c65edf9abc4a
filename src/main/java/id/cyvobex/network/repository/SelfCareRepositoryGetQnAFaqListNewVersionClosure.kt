/*
 * Turns a Retrofit callback for the new-version FAQ list request into calls on a listener that
 * takes a body, a code, a success flag and a message. Each outcome calls the listener exactly
 * once, with success true only for a 2xx response. Server errors and transport failures carry no
 * body. Other errors get their code and message from the parsed error body.
 */
package id.cyvobex.network.repository

import com.google.gson.Gson
import id.cyvobex.network.api.response.ResponseFaqListNewVersion
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class SelfCareRepositoryGetQnAFaqListNewVersionClosure(private val listener: (BaseResponse<List<ResponseFaqListNewVersion>, NoMeta>?, Int?, Boolean, String?) -> Unit): Callback<BaseResponse<List<ResponseFaqListNewVersion>, NoMeta>>{
    override fun onResponse(
        call: Call<BaseResponse<List<ResponseFaqListNewVersion>, NoMeta>>,
        response: Response<BaseResponse<List<ResponseFaqListNewVersion>, NoMeta>>
    ) {
        return if(response.isSuccessful){
            // On success the message is an empty string, not null, and the HTTP status is passed
            // as the code.
            listener.invoke(response.body(), response.code(), true, "")
        } else{
            var errorResponse : ErrorResponse? = null
            // Example: a 503 reports 503 with an empty message. A 404 instead reports the code
            // parsed from its error body, so the listener never sees 404 itself.
            when(response.code()){
                in 500..600 -> listener.invoke(null, response.code(), false, "")
                else -> {
                    errorResponse = Gson().fromJson(response.errorBody()!!.charStream(), SelfCareRepositoryGetQnAFaqListNewVersionOnResponseTypeClosure1x1().type)
                    listener.invoke(null, errorResponse?.code, false, errorResponse?.message)
                }
            }
        }
    }

    override fun onFailure(call: Call<BaseResponse<List<ResponseFaqListNewVersion>, NoMeta>>, t: Throwable) {
        // A transport failure has no HTTP status, so the fixed code 507 is reported along with the
        // throwable's message.
        listener.invoke(null, 507, false, t.message)
    }

}
