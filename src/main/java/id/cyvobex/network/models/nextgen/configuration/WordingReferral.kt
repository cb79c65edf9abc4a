/*
 * Holds wording and TNC text in English and Indonesian, which Gson maps from uppercase keys;
 * absent keys default to empty strings.
 */
package id.cyvobex.network.models.nextgen.configuration

import com.google.gson.annotations.SerializedName

data class WordingReferral(
    @SerializedName("WORDING_EN")
    var wordingEn: String? = "",
    @SerializedName("WORDING_ID")
    var wordingId: String? = "",
    @SerializedName("TNC_EN")
    var tncEn: String? = "",
    @SerializedName("TNC_ID")
    var tncId: String? = ""
)
