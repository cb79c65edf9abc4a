package id.cyvobex.network.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import id.cyvobex.network.api.service.nextgen.NextGenApiService
import id.cyvobex.network.api.service.nextgen.NextGenApiServiceGenerator
import id.cyvobex.network.base.BaseCallback
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import id.cyvobex.network.models.nextgen.recommendation.Recommendation
import retrofit2.Call
import retrofit2.Response

/**
 * Popular VOD recommendations; every request carries the lang and deviceId given to the
 * constructor.
 */
class PopularVodRepository(lang: String, deviceId: String) {

    private val nextGenApiService: NextGenApiService =
        NextGenApiServiceGenerator.createService("https://re.streaming.example/", lang, deviceId)

    /**
     * The listener gets the body, the status code, a success flag and a message. On an HTTP error
     * code and message come from the error body, falling back to the HTTP status; a transport
     * failure reports 500 with the exception's message.
     */
    fun getPopularVod(
        token: String,
        listener: (response: BaseResponse<Recommendation, NoMeta>?, code: Int?, success: Boolean, message: String?) -> Unit
    ) {
        nextGenApiService.getPopularVod(token).enqueue(object : BaseCallback<BaseResponse<Recommendation, NoMeta>>() {
            override fun onResponse(
                call: Call<BaseResponse<Recommendation, NoMeta>>,
                response: Response<BaseResponse<Recommendation, NoMeta>>
            ) {
                super.onResponse(call, response)
                if (response.isSuccessful) {
                    listener(response.body(), response.code(), true, response.message())
                } else {
                    val errorResponse: ErrorResponse? = try {
                        Gson().fromJson(response.errorBody()?.charStream(), object : TypeToken<ErrorResponse>() {}.type)
                    } catch (e: Exception) {
                        null
                    }
                    listener(null, errorResponse?.code ?: response.code(), false, errorResponse?.message ?: response.message())
                }
            }

            override fun onFailure(call: Call<BaseResponse<Recommendation, NoMeta>>, t: Throwable) {
                super.onFailure(call, t)
                listener(null, 500, false, t.message.orEmpty())
            }
        })
    }
}
