/*
 * Gson model for display settings in which every field is nullable, so any key missing from the
 * JSON leaves its property null.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import tv.mirada.iris.android.androidinterface.comms.elements.ConditionDto

data class DisplayDto(
    @SerializedName("conditionalFiltering") val conditionalFiltering: Boolean?,
    @SerializedName("localisation") val localisation: List<LocalisationDto>?,
    @SerializedName("imageType") val imageType: String?,
    @SerializedName("linkPosition") val linkPosition: String?,
    @SerializedName("size") val size: String?,
    @SerializedName("position") val position: String?,
    @SerializedName("parentalRating") val parentalRating: Int?,
    @SerializedName("isAdult") val isAdult: Boolean?,
    @SerializedName("genres") val genreList: List<String>?,
    @SerializedName("hideSectionName") val hideSectionName: Boolean?,
    @SerializedName("duration") val bannerDuration: Int?,
    @SerializedName("fullscreen") val fullscreen: Boolean?,
    @SerializedName("if") val condition: ConditionDto?,
)
