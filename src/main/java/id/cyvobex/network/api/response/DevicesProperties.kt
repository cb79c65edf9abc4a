/*
 * Maps one JSON device entry to its name and an integer status.
 */
package id.cyvobex.network.api.response

import com.google.gson.annotations.SerializedName

data class DevicesProperties(
    @SerializedName("deviceName")
    val deviceName: String,
    @SerializedName("status")
    val status: Int
)
