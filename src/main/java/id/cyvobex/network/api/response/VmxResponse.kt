/*
 * Gson-parsed reply whose nullable fields stay null when their keys are missing.
 */
package id.cyvobex.network.api.response

import com.google.gson.annotations.SerializedName

data class VmxResponse (
    @SerializedName("user_id")
    val userID: String?,
    @SerializedName("status")
    val status: Boolean?
)
