/*
 * Maps a telco entry's JSON name, code and prefix list onto Kotlin properties.
 */
package id.cyvobex.network.api.response

import com.google.gson.annotations.SerializedName

data class TelcoListResponse(
    @SerializedName("name") val name: String, @SerializedName(
        "code"
    ) val code: String, @SerializedName(
        "prefix"
    ) val prefix: List<String>
)
