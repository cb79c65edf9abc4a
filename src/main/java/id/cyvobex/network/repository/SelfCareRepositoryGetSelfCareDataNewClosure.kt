/*
 * Adapts the Retrofit callback for the self-care home data request to a four-argument listener of
 * body, code, success flag and message. A success forwards the body and the HTTP status. A status
 * from 500 to 600 forwards only that status. Any other error parses the error body with Gson as an
 * ErrorResponse.
 */
package id.cyvobex.network.repository

import com.google.gson.Gson
import id.cyvobex.network.api.response.ResponseSelfCareHome
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class SelfCareRepositoryGetSelfCareDataNewClosure(private val listener: (BaseResponse<ResponseSelfCareHome, NoMeta>?, Int?, Boolean, String?) -> Unit): Callback<BaseResponse<ResponseSelfCareHome, NoMeta>> {

    override fun onResponse(
        call: Call<BaseResponse<ResponseSelfCareHome, NoMeta>>,
        response: Response<BaseResponse<ResponseSelfCareHome, NoMeta>>
    ) {
        return if (response.isSuccessful){
            listener.invoke(response.body(), response.code(), true, "")
        } else {
            var errorResponse : ErrorResponse? = null
            when(response.code()){
                in 500..600 -> listener.invoke(null, response.code(), false, "")
                else -> {
                    errorResponse = Gson().fromJson(response.errorBody()!!.charStream(), SelfCareDataErrorType().type)
                    // The code passed here is the one from the parsed body, not response.code().
                    // It is null if the parsed ErrorResponse is null.
                    listener.invoke(null, errorResponse?.code, false, errorResponse?.message)
                }
            }

        }
    }

    override fun onFailure(call: Call<BaseResponse<ResponseSelfCareHome, NoMeta>>, t: Throwable) {
        // Failures report the fixed code 507 with no body.
        listener.invoke(null, 507, false, t.message)
    }
}
