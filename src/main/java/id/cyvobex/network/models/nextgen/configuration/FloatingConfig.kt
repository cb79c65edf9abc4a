/*
 * Gson model for a floating promo button, holding its visibility, side, centring, logo, link,
 * title and two widths.
 */
package id.cyvobex.network.models.nextgen.configuration

import com.google.gson.annotations.SerializedName

/**
 * Missing keys keep these defaults, because parameters that all have defaults give Gson a
 * no-argument constructor; an explicit JSON null still overrides them.
 */
data class FloatingConfig(
    @SerializedName(value = "FLOATING_BUTTON_PROMO") var isActive: Boolean? = false,
    @SerializedName(value = "FLOATING_BUTTON_ISRIGHT") var isRight: Boolean? = true,
    @SerializedName(value = "FLOATING_BUTTON_ISCENTER") var isCenter: Boolean? = false,
    @SerializedName(value = "FLOATING_BUTTON_LOGO") var logo: String? = "",
    @SerializedName(value = "FLOATING_BUTTON_LINK") var link: String? = "",
    @SerializedName(value = "FLOATING_BUTTON_TITLE") var title: String? = "",
    //size
    @SerializedName(value = "FLOATING_BUTTON_WIDTH") var width: Int? = 100,
    @SerializedName(value = "FLOATING_BUTTON_WIDTHTAB") var widthTab: Int? = 150,
)
