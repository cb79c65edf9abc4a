/*
 * Carries optional extra metadata for a content item, read from JSON by Gson using the serialized
 * keys; every field is nullable, so any missing key leaves null.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class AdditionalDto(
    @SerializedName("contentReference")
    val contentId: String?,
    @SerializedName("deliveries")
    val deliveries: List<ElementsDeliveryDto>?,
    @SerializedName("seriesInfo")
    val seriesInfo: SeriesInfoDto?,
    @SerializedName("seasonNumber")
    val seasonNumber: Int?,
    @SerializedName("episodeNumber")
    val episodeNumber: Int?,
    @SerializedName("seriesReference")
    val seriesReference: String?,
    @SerializedName("wishlistLastUpdated")
    val wishlistLastUpdated: String?
)
