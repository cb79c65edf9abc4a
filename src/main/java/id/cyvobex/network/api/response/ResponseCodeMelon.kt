package id.cyvobex.network.api.response

import com.google.gson.annotations.SerializedName

/**
 * The operator's own answer inside ValidateOtpMelonResponse.
 */
data class ResponseCodeMelon(
    @SerializedName("code")
    val code: String?,
    @SerializedName("message")
    val message: String?
)
