package tv.mirada.iris.android.androidinterface.comms.genre

import com.google.gson.annotations.SerializedName

/**
 * CategoryDto
 *
 * The Data transfer object used for parsing network responses from Iris for the [GenreService]
 *
 * @property name the name of the category
 * @property isAdult if the content is flagged as not for children
 * @property localisedData the localised data of the category
 * @property genres the genres on which the category is based on
 * @property containers the containers of the category
 *
 * @see equals
 * @see hashCode
 * @see toString
 */
data class CategoryDto(
        @SerializedName("nam") val name: String?,
        @SerializedName("adult") val isAdult: Boolean?,
        @SerializedName("loc") val localisedData: List<LocalisedDataDto>?,
        @SerializedName("genres") val genres: List<GenreDto>?,
        @SerializedName("containers") val containers: List<ContainerDto>?
)
