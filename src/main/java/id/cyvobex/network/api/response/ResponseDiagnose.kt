/*
 * Diagnose result: JSON "diagnose" is read into url and "status_diagnose" into status; every field
 * is nullable, and status defaults to false.
 */
package id.cyvobex.network.api.response

import com.google.gson.annotations.SerializedName

data class ResponseDiagnose(
    @SerializedName("diagnose")
    val url: String? = null,
    @SerializedName("status_diagnose")
    val status: Boolean? = false,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("title")
    val title: String? = null
)
