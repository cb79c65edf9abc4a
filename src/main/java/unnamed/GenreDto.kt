package unnamed

import tv.mirada.iris.android.androidinterface.comms.genre.LocalisedDataDto

/**
 * Genres form a tree through children, and any field may be absent.
 */
data class GenreDto(
    @JsonName("gid")
    val id: String?,
    @JsonName("loc")
    val localisedData: List<LocalisedDataDto>?,
    @JsonName("chi")
    val children: List<GenreDto>?,
)
