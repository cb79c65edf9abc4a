package tv.mirada.iris.android.androidinterface.comms.genre

import com.google.gson.annotations.SerializedName
import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto

/**
 * CategoriesResponseDto
 *
 * A data transfer object that is used to map data from the Iris [GenreService] responses.
 * Contains the metadata specific to an iris response a well as the data for the provider
 *
 * @property categories the list of categories
 *
 * @see GenericResponseDto
 * @see equals
 * @see hashCode
 * @see toString
 */
data class CategoriesResponseDto(

        // Data section
        @SerializedName("categories")
        val categories: List<CategoryDto>
) : GenericResponseDto()
