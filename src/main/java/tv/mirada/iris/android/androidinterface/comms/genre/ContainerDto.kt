package tv.mirada.iris.android.androidinterface.comms.genre

import com.google.gson.annotations.SerializedName

/**
 * ContainerDto
 *
 * The Data transfer object used for parsing network responses from Iris for the [GenreService]
 *
 * @property id the id of the container
 *
 * @see equals
 * @see hashCode
 * @see toString
 */
data class ContainerDto(
    @SerializedName("extRef") val id: String?
)
