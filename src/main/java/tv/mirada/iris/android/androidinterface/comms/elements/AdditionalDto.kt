/*
 * Gson model for extra element data: content and series references, deliveries, and season and
 * episode numbers. Every field is nullable, so a missing JSON key becomes null.
 */
package tv.mirada.iris.android.androidinterface.comms.elements

import com.google.gson.annotations.SerializedName

data class AdditionalDto(
    @SerializedName("contentReference") val contentId: String?,
    @SerializedName("deliveries") val deliveries: List<ElementsDeliveryDto>?,
    @SerializedName("seriesInfo") val seriesInfo: SeriesInfoDto?,
    @SerializedName("seasonNumber") val seasonNumber: Int?,
    @SerializedName("episodeNumber") val episodeNumber: Int?,
    @SerializedName("seriesReference") val seriesReference: String?,
    @SerializedName("wishlistLastUpdated") val wishlistLastUpdated: String?,
    @SerializedName("refreshDate") val refreshDate: String? = null
)
