/*
 * Turns the Retrofit outcome of a new-version FAQ list request into a single listener call of
 * body, status, validity flag and error text. Success passes the body with the HTTP code, and
 * codes 500 to 600 pass only the code. Other failures decode the error body into ErrorResponse,
 * and onFailure handles transport errors.
 */
package id.cyvobex.network.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import id.cyvobex.network.api.response.ResponseFaqListNewVersion
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SelfCareRepositoryGetCategoryListFaqNewVersionClosure(private val listener: (BaseResponse<List<ResponseFaqListNewVersion>, NoMeta>?, status: Int?, valid: Boolean, error: String?) -> Unit) :
    Callback<BaseResponse<List<ResponseFaqListNewVersion>, NoMeta>> {
    override fun onResponse(
        call: Call<BaseResponse<List<ResponseFaqListNewVersion>, NoMeta>>,
        response: Response<BaseResponse<List<ResponseFaqListNewVersion>, NoMeta>>
    ) {
        if (response.isSuccessful) {
            listener(response.body(), response.code(), true, "")
        } else {
            if (response.code() in 500..600) {
                listener(null, response.code(), false, "")
            } else {
                val gsonFromJson = Gson()
                // The anonymous TypeToken subclass keeps ErrorResponse as a runtime Type for Gson.
                val type = object : TypeToken<ErrorResponse>() {}.type
                // No try surrounds this, so an exception from reading or parsing leaves onResponse
                // and the listener is not called.
                val errorResponse: ErrorResponse? = gsonFromJson.fromJson<ErrorResponse>(
                    response.errorBody()!!.charStream(),
                    type
                )
                listener(null, errorResponse?.code, false, errorResponse?.message)
            }
        }
    }

    override fun onFailure(
        call: Call<BaseResponse<List<ResponseFaqListNewVersion>, NoMeta>>,
        t: Throwable
    ) {
        listener(null, 507, false, t.message)
    }
}
