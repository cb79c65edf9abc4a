/*
 * Gson fills nullable referral wording and TNC strings, each in an EN and an ID variant.
 */
package id.cyvobex.network.datasource.remote.response.config

import com.google.gson.annotations.SerializedName

data class WordingReferralResponse(
    @SerializedName("WORDING_EN")
    var wordingEn: String?,

    @SerializedName("WORDING_ID")
    var wordingId: String?,

    @SerializedName("TNC_EN")
    var tncEn: String?,

    @SerializedName("TNC_ID")
    var tncId: String?
) {

}
