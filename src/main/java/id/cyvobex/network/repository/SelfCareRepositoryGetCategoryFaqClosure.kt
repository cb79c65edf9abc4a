/*
 * Converts a Retrofit callback for the FAQ category request into one listener call carrying body,
 * status, a validity flag and an error message. onResponse branches on success, then on codes 500
 * to 600, and otherwise parses the error body into ErrorResponse. onFailure covers transport
 * errors.
 */
package id.cyvobex.network.repository

import com.google.gson.Gson
import id.cyvobex.network.api.response.ResponseCategoryFaq
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SelfCareRepositoryGetCategoryFaqClosure(private val listener: (BaseResponse<List<ResponseCategoryFaq>, NoMeta>?, status: Int?, valid: Boolean, error: String?) -> Unit) :
    Callback<BaseResponse<List<ResponseCategoryFaq>, NoMeta>> {
    override fun onResponse(
        call: Call<BaseResponse<List<ResponseCategoryFaq>, NoMeta>>,
        response: Response<BaseResponse<List<ResponseCategoryFaq>, NoMeta>>
    ) {
        if (response.isSuccessful) {
            listener(response.body(), response.code(), true, "")
        } else {
            // A 503, for example, yields (null, 503, false, "") without reading the body.
            if (response.code() in 500..600) {
                listener(null, response.code(), false, "")
            } else {
                val gsonFromJson = Gson()
                val type = SelfCareRepositoryGetCategoryFaqOnResponseTypeClosure1x1().type
                // Status and message here come from the parsed JSON, not from the HTTP code, and a
                // null parse result makes both null.
                val errorResponse: ErrorResponse? = try {
                    gsonFromJson.fromJson<ErrorResponse>(
                        response.errorBody()!!.charStream(),
                        type
                    )
                } catch (e: Exception) {
                    // An error body that cannot be parsed reports the HTTP code with an empty message.
                    listener(null, response.code(), false, "")
                    return
                }
                listener(null, errorResponse?.code, false, errorResponse?.message)
            }
        }
    }

    override fun onFailure(
        call: Call<BaseResponse<List<ResponseCategoryFaq>, NoMeta>>,
        t: Throwable
    ) {
        // Transport failures have no HTTP code, so status is fixed at 507.
        listener(null, 507, false, t.message)
    }
}
