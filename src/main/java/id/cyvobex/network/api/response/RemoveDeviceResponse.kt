/*
 * All parameters have defaults, which gives a no-argument constructor, so keys absent from the
 * JSON stay empty, false or 0.
 */
package id.cyvobex.network.api.response

import com.google.gson.annotations.SerializedName

data class RemoveDeviceResponse(
    @SerializedName("data")
    val data: String = "",
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("message")
    val message: String = "",
    @SerializedName("code")
    val code: Int = 0
)
