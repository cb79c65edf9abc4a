/*
 * Groups two Language values and one TitlePackage under the PREMIUM, PREMIUM_SPORT and TITLE keys;
 * absent keys stay null, so callers must check.
 */
package id.cyvobex.network.models.nextgen.configuration

import com.google.gson.annotations.SerializedName

data class VPlusPackage(
    @SerializedName("PREMIUM")
    var premium: Language? = null,
    @SerializedName("PREMIUM_SPORT")
    var premiumSport: Language? = null,
    @SerializedName("TITLE")
    var title: TitlePackage? = null,
)
