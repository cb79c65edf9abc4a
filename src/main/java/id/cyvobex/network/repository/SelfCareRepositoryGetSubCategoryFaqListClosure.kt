/*
 * Adapts the sub-category FAQ list callback into a listener taking body, code, success flag and
 * message. Exactly one listener call happens per response or failure.
 */
package id.cyvobex.network.repository

import com.google.gson.Gson
import id.cyvobex.network.api.response.ResponseCategoryFaq
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class SelfCareRepositoryGetSubCategoryFaqListClosure(private val listener: (BaseResponse<List<ResponseCategoryFaq>, NoMeta>?, Int?, Boolean, String?) -> Unit): Callback<BaseResponse<List<ResponseCategoryFaq>, NoMeta>> {
    override fun onResponse(
        call: Call<BaseResponse<List<ResponseCategoryFaq>, NoMeta>>,
        response: Response<BaseResponse<List<ResponseCategoryFaq>, NoMeta>>
    ) {
        // A 2xx response passes its body, its status, true and an empty message.
        return if(response.isSuccessful){
            listener.invoke(response.body(), response.code(), true, "")
        } else{
            var errorResponse : ErrorResponse?   = null
            // A 502, for example, falls in 500..600 and is reported as 502 with an empty message.
            // A 400 goes on to parse the error body instead.
            when(response.code()){
                in 500..600 -> listener.invoke(null, response.code(), false, "")
                else -> {
                    // The error body is parsed with SubCategoryFaqListErrorType's type. The
                    // listener then receives the body's own code and message rather than the HTTP
                    // status.
                    errorResponse = Gson().fromJson(response.errorBody()!!.charStream(), SubCategoryFaqListErrorType().type)
                    listener.invoke(null, errorResponse?.code, false, errorResponse?.message)
                }
            }
        }
    }

    override fun onFailure(call: Call<BaseResponse<List<ResponseCategoryFaq>, NoMeta>>, t: Throwable) {
        // A network-level failure has no status, so the constant 507 and the throwable's message
        // are passed.
        listener.invoke(null, 507, false, t.message)
    }

}
