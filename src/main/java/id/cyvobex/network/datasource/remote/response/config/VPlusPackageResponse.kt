/*
 * Groups two LanguageResponse entries and a TitlePackageResponse, which Gson fills from the
 * PREMIUM, PREMIUM_SPORT and TITLE keys.
 */
package id.cyvobex.network.datasource.remote.response.config

import com.google.gson.annotations.SerializedName

data class VPlusPackageResponse(
    @SerializedName("PREMIUM")
    var premium: LanguageResponse?,

    @SerializedName("PREMIUM_SPORT")
    var premiumSport: LanguageResponse?,

    @SerializedName("TITLE")
    var title: TitlePackageResponse?
) {

}
