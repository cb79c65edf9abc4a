/*
 * Delete result; the JSON "message" key is read into reason, next to a status string.
 */
package id.cyvobex.network.api.response

import com.google.gson.annotations.SerializedName

data class ResponseDownloadDelete(
    @SerializedName("message") val reason: String,
    @SerializedName("status") val status: String
)
