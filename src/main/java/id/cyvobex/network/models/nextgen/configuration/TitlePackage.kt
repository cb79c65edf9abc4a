/*
 * Holds premium and sports titles in English and Indonesian, read from the uppercase keys.
 */
package id.cyvobex.network.models.nextgen.configuration

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so absent keys stay empty, but an explicit JSON null becomes
 * null.
 */
data class TitlePackage(
    @SerializedName("PREMIUM_EN")
    var premiumEn: String? = "",
    @SerializedName("SPORTS_EN")
    var sportsEn: String? = "",
    @SerializedName("PREMIUM_ID")
    var premiumId: String? = "",
    @SerializedName("SPORTS_ID")
    var sportsId: String? = ""
)
