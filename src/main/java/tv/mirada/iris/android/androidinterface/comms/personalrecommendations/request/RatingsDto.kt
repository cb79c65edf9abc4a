/*
 * Gson shape of one rating entry.
 */
package tv.mirada.iris.android.androidinterface.comms.personalrecommendations.request

import com.google.gson.annotations.SerializedName

/**
 * Content id is accepted under either the 'content_id' or the 'contentId' key.
 */
internal data class RatingsDto(
    @SerializedName(value = "content_id", alternate = ["contentId"])
    val contentId: String?,
    @SerializedName("rating")
    val rating: Int
)
