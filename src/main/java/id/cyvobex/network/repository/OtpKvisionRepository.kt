/*
 * Sends the two OTP requests of a K-Vision link: getOtpKvision asks for a code and postOtpKvision
 * submits one, and both replies go through the same callback mapping. The listener gets (body,
 * code, success, message): the body only on a successful reply, success true only then, and a
 * message that is never null, falling back to an empty string.
 */
package id.cyvobex.network.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import id.cyvobex.network.api.request.OtpKvisionRequest
import id.cyvobex.network.api.response.ResponseOtpKvision
import id.cyvobex.network.api.service.nextgen.NextGenApiService
import id.cyvobex.network.api.service.nextgen.NextGenApiServiceGenerator
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Requests and verifies the OTP that links a K-Vision (self-care euro) account, on the self-care
 * host. Errors give the server's code and message; 500..600 give the HTTP code alone, a transport
 * failure 507 with the exception message.
 */
class OtpKvisionRepository(lang: String, deviceId: String) {

    /**
     * One service, created with the constructor's lang and deviceId, serves both requests.
     */
    private val selfCareApiService: NextGenApiService =
        NextGenApiServiceGenerator.createService("https://selfcare-api.service.example/", lang, deviceId)

    fun getOtpKvision(
        token: String,
        listener: (response: BaseResponse<ResponseOtpKvision, NoMeta>?, code: Int?, success: Boolean?, message: String?) -> Unit
    ) {
        selfCareApiService.getOtpKvision(token).enqueue(callback(listener))
    }

    fun postOtpKvision(
        token: String,
        otp: String,
        listener: (response: BaseResponse<ResponseOtpKvision, NoMeta>?, code: Int?, success: Boolean?, message: String?) -> Unit
    ) {
        selfCareApiService.postOtpKvision(token, OtpKvisionRequest(otp)).enqueue(callback(listener))
    }

    /**
     * Each request gets its own Callback wrapping its listener, so two requests in flight share no
     * state.
     */
    private fun callback(
        listener: (BaseResponse<ResponseOtpKvision, NoMeta>?, Int?, Boolean?, String?) -> Unit
    ) = object : Callback<BaseResponse<ResponseOtpKvision, NoMeta>> {
        override fun onResponse(
            call: Call<BaseResponse<ResponseOtpKvision, NoMeta>>,
            response: Response<BaseResponse<ResponseOtpKvision, NoMeta>>
        ) {
            if (response.isSuccessful) {
                // The message is empty on success, while the HTTP code, such as 200, is still
                // passed.
                listener.invoke(response.body(), response.code(), true, "")
            } else if (response.code() in 500..600) {
                // For 500..600 only the status is reported; the error body is not read.
                listener.invoke(null, response.code(), false, "")
            } else {
                val errorResponse: ErrorResponse? = try {
                    val type = object : TypeToken<ErrorResponse>() {}.type
                    // An absent error body leaves errorResponse null; malformed JSON throws a Gson
                    // RuntimeException that is caught below.
                    response.errorBody()?.charStream()?.let { Gson().fromJson<ErrorResponse>(it, type) }
                } catch (e: RuntimeException) {
                    null
                }
                // Example: a 400 whose body has code 4012 and a message reports 4012 with that
                // message; an unreadable body reports 400 with an empty message.
                listener.invoke(null, errorResponse?.code ?: response.code(), false, errorResponse?.message ?: "")
            }
        }

        override fun onFailure(call: Call<BaseResponse<ResponseOtpKvision, NoMeta>>, t: Throwable) {
            // 507 marks a request that got no reply at all.
            listener.invoke(null, 507, false, t.message ?: "")
        }
    }
}
