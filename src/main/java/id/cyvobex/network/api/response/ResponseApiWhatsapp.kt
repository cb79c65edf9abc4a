/*
 * Gson maps title, diagnose, type and status_diagnose, with diagnose going to diagnoseNumber; each
 * string is nullable and defaults to empty.
 */
package id.cyvobex.network.api.response

import com.google.gson.annotations.SerializedName

data class ResponseApiWhatsapp(
    @SerializedName("title")
    var title: String? = "",
    @SerializedName("diagnose")
    var diagnoseNumber: String? = "",
    @SerializedName("type")
    var type: String? = "",
    @SerializedName("status_diagnose")
    var statusDiagnose: String? = ""
)
