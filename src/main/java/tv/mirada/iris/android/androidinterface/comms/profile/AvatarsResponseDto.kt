/*
 * Gson model of the avatars response, in which categories hold avatars and localised names; every
 * field is nullable, so absent JSON keys parse as null.
 */
package tv.mirada.iris.android.androidinterface.comms.profile

import com.google.gson.annotations.SerializedName
import tv.mirada.iris.android.androidinterface.comms.commons.ImageLinkDto

data class AvatarsResponseDto(
    @SerializedName("categories")
    val categories: List<AvatarCategoryDto>?
) {
    /**
     * Localisation pairs a language with a name for this category.
     */
    data class AvatarCategoryDto(
        @SerializedName("avatars")
        val avatars: List<AvatarDto>?,
        @SerializedName("localisation")
        val localisation: List<LocalisationDto>?
    )

    /**
     * Avatar id comes from 'avatarId' and its images from 'imgLnks'.
     */
    data class AvatarDto(
        @SerializedName("avatarId")
        val id: String?,
        @SerializedName("imgLnks")
        val imageLink: ImageLinkDto?
    )

    data class LocalisationDto(
        @SerializedName("language")
        val language: String?,
        @SerializedName("name")
        val name: String?
    )
}
