/*
 * Gson response body with optional messages and success strings, both defaulting to null.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class ResponseUpgradeDto(

    @SerializedName("messages")
    val messages: String? = null,

    @SerializedName("success")
    val success: String? = null,

) : ApiResponseBody()
