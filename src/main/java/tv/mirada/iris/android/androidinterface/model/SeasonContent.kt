/*
 * Season entry mapped by Gson from short JSON keys and checked by parental control, which reads
 * parentalRating as the ordinal. Blocking state, deep link and label always return null here.
 */
package tv.mirada.iris.android.androidinterface.model

import com.google.gson.annotations.SerializedName

import tv.mirada.iris.android.androidinterface.comms.commons.ImageDto
import tv.mirada.iris.android.androidinterface.comms.commons.mapToImages

class SeasonContent(
    @field:SerializedName("cid")
    val contentId: String?,
    @field:SerializedName("oti")
    val title: String?,
    @field:SerializedName("par")
    val parentalRating: Int?,
    @field:SerializedName("sea")
    val season: String?,
    @field:SerializedName("images")
    private val images: ImageDto?,
) : ParentalControlBlockable {
    override val isBlocked: Boolean?
        get() = null

    val parentalRatingValue: Int?
        get() = parentalRating

    /** The parental rating is what parental control reads as the ordinal. */
    override val ordinal: Int?
        get() = parentalRatingValue

    override val deepLinkData: DeepLinkData?
        get() = null

    override val label: String?
        get() = null

    /**
     * Null when the JSON carried no images; otherwise mapToImages with the given server and
     * fallback image.
     */
    fun mapImages(mediaServer: String, invalidImage: String): Images? {
        return images?.let { it.mapToImages(mediaServer, invalidImage) }
    }
}
