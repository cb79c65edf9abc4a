package unnamed

/**
 * Every field is nullable, so any key absent from the payload maps to null; "other-sources" is the
 * only hyphenated key.
 */
data class ContentDto(
    @i98("display")
    val display: DisplayConfig?,

    @i98("analyticRef")
    val analyticRef: DisplayConfig?,

    @i98("load")
    val load: LoadDto?,

    @i98("adType")
    val adType: String?,

    @i98("nodesCount")
    val nodesCount: Int?,

    @i98("nodesPerPage")
    val nodesPerPage: Int?,

    @i98("components")
    val components: List<ComponentDto>?,

    @i98("filters")
    val filters: List<FilterItem>?,

    @i98("query")
    val query: String?,

    @i98("other-sources")
    val otherSources: List<OtherSourcesDto>?
)
