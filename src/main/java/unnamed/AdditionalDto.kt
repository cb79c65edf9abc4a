package unnamed

/**
 * Every field is nullable, so a response missing any key still parses; callers must handle nulls.
 */
data class AdditionalDto(
    @i98("contentReference")
    val contentId: String?,
    @i98("deliveries")
    val deliveries: List<ElementsDeliveryDto>?,
    @i98("seriesInfo")
    val seriesInfo: SeriesInfoDto?,
    @i98("seasonNumber")
    val seasonNumber: Int?,
    @i98("episodeNumber")
    val episodeNumber: Int?,
    @i98("seriesReference")
    val seriesReference: String?,
    @i98("wishlistLastUpdated")
    val wishlistLastUpdated: String?
)
