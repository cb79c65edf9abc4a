/*
 * Carries device id, platform, mobile number and a nullable OTP for an OTP login.
 */
package id.cyvobex.network.api.request

data class LoginOtpRequest (
    val device_id : String,
    val platform : String,
    val otp : String?,
    val mobile_number : String
)
