/*
 * Sends an ATV login request through Retrofit's asynchronous enqueue and reports the result to a
 * callback as body, code and success flag. The repository's token goes with every request. The
 * service is built once from the language and device ID.
 */
package id.cyvobex.network.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import id.cyvobex.network.api.request.LoginAtvRequest
import id.cyvobex.network.api.service.nextgen.NextGenApiService
import id.cyvobex.network.api.service.nextgen.NextGenApiServiceGenerator
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginAtvRepository(val token: String, lang: String, deviceId: String) {

    private val nextGenApiService: NextGenApiService =
        NextGenApiServiceGenerator.createService("https://atv-login.service.example/", lang, deviceId)

    fun postLoginAtv(deviceID: String, atvRequest : LoginAtvRequest, listener: (String?, Int?, Boolean) -> Unit) {
        nextGenApiService.postLoginAtv(token, deviceID, atvRequest)
            .enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    if (!response.isSuccessful) {
                        // Statuses 402 through 600 are passed on as the raw HTTP code. Any other
                        // unsuccessful status, such as 400 or 401, is resolved from the error body
                        // instead.
                        if (response.code() in 402..600) {
                            listener.invoke(null, response.code(), false)
                        } else {
                            // Other error codes carry their own code in the error body
                            val gson = Gson()
                            val type = object : TypeToken<ErrorResponse>() {}.type
                            // A missing or unparseable error body yields null here. For example, a
                            // 401 whose body has no code is reported as 401.
                            val errorResponse: ErrorResponse? = try {
                                gson.fromJson(response.errorBody()!!.charStream(), type)
                            } catch (e: Exception) {
                                null
                            }
                            listener.invoke(null, errorResponse?.code ?: response.code(), false)
                        }
                    } else {
                        listener.invoke(response.body(), response.code(), true)
                    }
                }
                override fun onFailure(call: Call<String>, t: Throwable) {
                    // Transport failures, where no HTTP response arrived, are reported with the
                    // fixed code 507 and no body.
                    listener.invoke(null, 507, false)
                }

            })
    }
}
