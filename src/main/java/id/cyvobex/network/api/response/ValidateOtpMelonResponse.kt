/*
 * Gson fills this reply from JSON, pairing a result and error details with a nested
 * ResponseCodeMelon.
 */
package id.cyvobex.network.api.response

import com.google.gson.annotations.SerializedName

data class ValidateOtpMelonResponse(
    @SerializedName("result")
    val result: String,
    @SerializedName("trx_id")
    val trxId: String,
    @SerializedName("error_code")
    val errorCode: String,
    @SerializedName("error_info")
    val errorInfo: String,
    @SerializedName("response")
    val response: ResponseCodeMelon
)
