/*
 * Gson-mapped result of a phone login call, holding the status fields plus a nested data object.
 */
package id.cyvobex.network.api.response

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor, and a new
 * instance starts with an empty PhoneDataResponse rather than null.
 */
data class ResponseLoginPhone(
        @field:SerializedName("data")
        var data: PhoneDataResponse? = PhoneDataResponse(),

        @SerializedName("message")
        var message: String? = null,

        @SerializedName("code")
        var code: Int? = 0,

        @SerializedName("success")
        var success: Boolean? = false
)
