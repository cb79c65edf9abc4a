package id.cyvobex.network.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import id.cyvobex.network.api.service.nextgen.NextGenApiService
import id.cyvobex.network.api.service.nextgen.NextGenApiServiceGenerator
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import id.cyvobex.network.models.nextgen.insurance.CertificateInsurance
import id.cyvobex.network.models.nextgen.insurance.ProfileInsurance
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.lang.reflect.Type

/**
 * The user's life-insurance profile and its e-certificate (profile and edit-profile screens).
 * Each listener gets (body, HTTP status, isSuccess): a failed reply passes the error body read as
 * the same type when it parses, and a transport failure passes no body with status 500.
 * The insurance API authenticates with an X-Secret-Key header; no key is held in the project, so
 * an empty key is sent and the server decides.
 */
class ProfileInsuranceRepository(lang: String, deviceId: String) {

    private val nextGenApiService: NextGenApiService =
        NextGenApiServiceGenerator.createService("https://insurance.service.example/", lang, deviceId)

    private val secretKey = ""

    fun profileInsurance(
        userId: String,
        listener: (response: BaseResponse<ProfileInsurance, NoMeta>?, statusCode: Int?, isSuccess: Boolean?) -> Unit
    ) {
        val type = object : TypeToken<BaseResponse<ProfileInsurance, NoMeta>>() {}.type
        nextGenApiService.getProfileInsurance(secretKey, userId).enqueue(InsuranceCallback(type, listener))
    }

    fun certificateInsurance(
        userId: String,
        listener: (response: BaseResponse<CertificateInsurance, NoMeta>?, statusCode: Int?, isSuccess: Boolean?) -> Unit
    ) {
        val type = object : TypeToken<BaseResponse<CertificateInsurance, NoMeta>>() {}.type
        nextGenApiService.getWebViewInsurance(secretKey, userId).enqueue(InsuranceCallback(type, listener))
    }

    private class InsuranceCallback<T>(
        private val errorType: Type,
        private val listener: (T?, Int?, Boolean?) -> Unit
    ) : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            if (response.isSuccessful) {
                listener(response.body(), response.code(), true)
            } else {
                val errorBody: T? = try {
                    response.errorBody()?.charStream()?.let { Gson().fromJson<T>(it, errorType) }
                } catch (e: Exception) {
                    null
                }
                listener(errorBody, response.code(), false)
            }
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            listener(null, 500, false)
        }
    }
}
