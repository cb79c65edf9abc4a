/*
 * Sends OTP login and OTP request calls through the given API service, each carrying the stored
 * token, and hands the parsed body or null to a listener. Both calls build the same request type
 * with the platform fixed to android.
 */
package id.cyvobex.network.repository

import id.cyvobex.network.api.request.LoginOtpRequest
import id.cyvobex.network.api.response.ResponseOtp
import id.cyvobex.network.api.response.WrapperResponseLogin
import id.cyvobex.network.api.service.legacy.ApiService
import id.cyvobex.network.base.BaseCallback
import retrofit2.Call
import retrofit2.Response

class AuthRepository(val apiService: ApiService, val token: String) {

  fun loginOtp(phoneNumber: String, deviceId: String, otp: String, listener: (data: WrapperResponseLogin?) -> Unit) {
    val requestBody = LoginOtpRequest(
      device_id = deviceId,
      platform = "android",
      otp = otp,
      mobile_number = phoneNumber)

    // Because of the safe call, no request is sent and the listener is never called if the service
    // returns no Call. On both paths the base callback runs before the listener.
    apiService.loginOtp(token, requestBody)?.enqueue(object : BaseCallback<WrapperResponseLogin>() {

      override fun onResponse(call: Call<WrapperResponseLogin>, response: Response<WrapperResponseLogin>) {
        super.onResponse(call, response)

        listener(response.body())
      }

      override fun onFailure(call: Call<WrapperResponseLogin>, t: Throwable) {
        super.onFailure(call, t)

        listener(null)
      }
    })
  }

  fun requestOtp(phoneNumber: String, deviceId: String, listener: (data: ResponseOtp?) -> Unit) {
    // Reuses the login request with otp left null, since no code exists yet at this step.
    val requestBody = LoginOtpRequest(
      device_id = deviceId,
      platform = "android",
      otp = null,
      mobile_number = phoneNumber)

    apiService.requestOtp(token, requestBody)?.enqueue(object : BaseCallback<ResponseOtp>() {

      override fun onResponse(call: Call<ResponseOtp>, response: Response<ResponseOtp>) {
        super.onResponse(call, response)

        listener(response.body())
      }

      override fun onFailure(call: Call<ResponseOtp>, t: Throwable) {
        super.onFailure(call, t)

        listener(null)
      }
    })
  }


}
