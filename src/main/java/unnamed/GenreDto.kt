package unnamed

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
