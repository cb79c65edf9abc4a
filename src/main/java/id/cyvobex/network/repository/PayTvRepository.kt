package id.cyvobex.network.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import id.cyvobex.network.api.request.PayTvRequest
import id.cyvobex.network.api.response.ResponseConnectPayTv
import id.cyvobex.network.api.response.WrapperResponseApiUserBundle
import id.cyvobex.network.api.service.legacy.ApiService
import id.cyvobex.network.api.service.nextgen.NextGenApiService
import id.cyvobex.network.api.service.nextgen.NextGenApiServiceGenerator
import id.cyvobex.network.base.BaseCallback
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import id.cyvobex.network.models.nextgen.paytv.PayTvStatus
import id.cyvobex.network.models.nextgen.paytv.Provider
import retrofit2.Call
import retrofit2.Response

/**
 * Pay-TV account link: its status, the providers, connecting a subscription and the user's
 * bundle. Every request carries the lang and deviceId given to the constructor.
 */
class PayTvRepository(lang: String, deviceId: String) {

    private val nextGenApiService: NextGenApiService =
        NextGenApiServiceGenerator.createService("https://contents.streaming.example/", lang, deviceId)

    /**
     * The listener gets the body and a null code when a response came; on an HTTP error the body
     * is null and the code is the HTTP status, and a transport failure reports 500.
     */
    fun getPayTvStatus(
        token: String,
        uuid: String?,
        listener: (response: BaseResponse<PayTvStatus, NoMeta>?, exceptionCode: Int?) -> Unit
    ) {
        nextGenApiService.getPayTvStatus(token, uuid).enqueue(object : BaseCallback<BaseResponse<PayTvStatus, NoMeta>>() {
            override fun onResponse(
                call: Call<BaseResponse<PayTvStatus, NoMeta>>,
                response: Response<BaseResponse<PayTvStatus, NoMeta>>
            ) {
                super.onResponse(call, response)
                if (response.isSuccessful) {
                    listener(response.body(), null)
                } else {
                    listener(null, response.code())
                }
            }

            override fun onFailure(call: Call<BaseResponse<PayTvStatus, NoMeta>>, t: Throwable) {
                super.onFailure(call, t)
                listener(null, 500)
            }
        })
    }

    /**
     * The listener gets the body, or null when the request failed.
     */
    fun getProviderList(token: String, listener: (response: BaseResponse<List<Provider>, NoMeta>?) -> Unit) {
        nextGenApiService.getProviderList(token).enqueue(object : BaseCallback<BaseResponse<List<Provider>, NoMeta>>() {
            override fun onResponse(
                call: Call<BaseResponse<List<Provider>, NoMeta>>,
                response: Response<BaseResponse<List<Provider>, NoMeta>>
            ) {
                super.onResponse(call, response)
                listener(if (response.isSuccessful) response.body() else null)
            }

            override fun onFailure(call: Call<BaseResponse<List<Provider>, NoMeta>>, t: Throwable) {
                super.onFailure(call, t)
                listener(null)
            }
        })
    }

    /**
     * On an HTTP error the code and message come from the error body, falling back to the HTTP
     * status; a transport failure reports 500 with the exception's message.
     */
    fun connectPayTv(
        token: String,
        request: PayTvRequest,
        listener: (response: ResponseConnectPayTv?, exceptionCode: Int?, message: String?) -> Unit
    ) {
        nextGenApiService.connectPayTv(token, request).enqueue(object : BaseCallback<ResponseConnectPayTv>() {
            override fun onResponse(call: Call<ResponseConnectPayTv>, response: Response<ResponseConnectPayTv>) {
                super.onResponse(call, response)
                if (response.isSuccessful) {
                    listener(response.body(), response.code(), response.message())
                } else {
                    val errorResponse: ErrorResponse? = try {
                        Gson().fromJson(response.errorBody()?.charStream(), object : TypeToken<ErrorResponse>() {}.type)
                    } catch (e: Exception) {
                        null
                    }
                    listener(null, errorResponse?.code ?: response.code(), errorResponse?.message ?: response.message())
                }
            }

            override fun onFailure(call: Call<ResponseConnectPayTv>, t: Throwable) {
                super.onFailure(call, t)
                listener(null, 500, t.message)
            }
        })
    }

    /**
     * Uses the caller's legacy service, so the bundle is read with that service's token.
     */
    fun getUserBundle(token: String, apiService: ApiService, listener: (response: WrapperResponseApiUserBundle?) -> Unit) {
        apiService.getUserBundle(token).enqueue(object : BaseCallback<WrapperResponseApiUserBundle>() {
            override fun onResponse(call: Call<WrapperResponseApiUserBundle>, response: Response<WrapperResponseApiUserBundle>) {
                super.onResponse(call, response)
                listener(response.body())
            }

            override fun onFailure(call: Call<WrapperResponseApiUserBundle>, t: Throwable) {
                super.onFailure(call, t)
                listener(null)
            }
        })
    }
}
