/*
 * Feeds the outcome of a FAQ list request into a listener of body, status, validity flag and error
 * text. onResponse branches on success, on 500..600, and otherwise on the parsed ErrorResponse.
 * onFailure reports transport errors.
 */
package id.cyvobex.network.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import id.cyvobex.network.api.response.ResponseFaqList
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SelfCareRepositoryGetFaqListClosure(private val listener: (BaseResponse<List<ResponseFaqList>, NoMeta>?, status: Int?, valid: Boolean, error: String?) -> Unit) :
    Callback<BaseResponse<List<ResponseFaqList>, NoMeta>> {
    override fun onResponse(
        call: Call<BaseResponse<List<ResponseFaqList>, NoMeta>>,
        response: Response<BaseResponse<List<ResponseFaqList>, NoMeta>>
    ) {
        if (response.isSuccessful) {
            // A successful response may still carry a null body, as Retrofit gives for 204, and it
            // is reported as valid anyway.
            listener(response.body(), response.code(), true, "")
        } else {
            if (response.code() in 500..600) {
                listener(null, response.code(), false, "")
            } else {
                val gsonFromJson = Gson()
                val type = object : TypeToken<ErrorResponse>() {}.type
                val errorResponse: ErrorResponse? = gsonFromJson.fromJson<ErrorResponse>(
                    response.errorBody()!!.charStream(),
                    type
                )
                // For a 404 the listener sees the code inside the error JSON rather than 404, and
                // a null parse result gives null status and message.
                listener(null, errorResponse?.code, false, errorResponse?.message)
            }
        }
    }

    override fun onFailure(
        call: Call<BaseResponse<List<ResponseFaqList>, NoMeta>>,
        t: Throwable
    ) {
        listener(null, 507, false, t.message)
    }
}
