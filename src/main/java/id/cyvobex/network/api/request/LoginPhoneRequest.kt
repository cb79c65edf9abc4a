/*
 * Carries mobile number, password, device id, platform and device name for a phone login, with the
 * OTP left null unless a caller supplies one.
 */
package id.cyvobex.network.api.request

import com.google.gson.annotations.SerializedName

/**
 * Gson writes each field under its SerializedName key.
 */
data class LoginPhoneRequest(

    @SerializedName("mobile_number")
    val mobile_number: String,

    @SerializedName("password")
    val password: String,

    @SerializedName("device_id")
    val device_id: String,

    @SerializedName("platform")
    val platform: String,

    @SerializedName("device_name")
    val device_name: String,
    
    @SerializedName("otp")
    val otp: String? = null
)
