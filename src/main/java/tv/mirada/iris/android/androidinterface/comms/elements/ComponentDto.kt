/*
 * Gson model of one page component, with id, type and ordinal. It holds ContentDto items, which
 * can themselves hold ComponentDto lists, so the structure can nest to any depth. Every field is
 * nullable.
 */
package tv.mirada.iris.android.androidinterface.comms.elements

import com.google.gson.annotations.SerializedName

data class ComponentDto(
    @SerializedName("id") val id: String?,
    @SerializedName("analyticsRef") val analyticsRef: String?,
    @SerializedName("ordinal") val ordinal: Int?,
    @SerializedName("type") val type: String?,
    @SerializedName("contents") val contents: List<ContentDto>?,
    @SerializedName("display") val display: DisplayDto?,
    @SerializedName("adType") val adType: String?,
    @SerializedName("menuType") val menuType: String?,
    @SerializedName("filters") val filters: List<FilterDto>?,
    @SerializedName("bannerStripType") val bannerStripType: String?
)
