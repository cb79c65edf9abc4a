/*
 * Gson model of one language's text and image for a genre. GenreApiClient reads only the name and
 * image, and only from the first entry.
 */
package tv.mirada.iris.android.androidinterface.comms.genre

import com.google.gson.annotations.SerializedName
import tv.mirada.iris.android.androidinterface.comms.commons.ImageDto

data class LocalisedDataDto(
    @SerializedName("nam") val name: String?,
    @SerializedName("img") val image: ImageDto?,
    @SerializedName("lan") val language: String?,
    @SerializedName("des") val description: String?,
)
