/*
 * Gson reads EN and ID premium and sports titles.
 */
package id.cyvobex.network.datasource.remote.response.config

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-arg constructor and absent keys stay empty,
 * not null.
 */
data class TitlePackageResponse(
        @SerializedName("PREMIUM_EN")
        var premiumEn: String? = "",

        @SerializedName("SPORTS_EN")
        var sportsEn: String? = "",

        @SerializedName("PREMIUM_ID")
        var premiumId: String? = "",

        @SerializedName("SPORTS_ID")
        var sportsId: String? = ""
) {

}
