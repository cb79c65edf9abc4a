package unnamed

/**
 * Subtitle track entry; every field may be absent from the payload.
 */
data class SubtitlesDto(
    @i98("subId")
    val subId: Int? = null,
    @i98("nam")
    val name: String? = null,
    @i98("lan")
    val language: String? = null,
    @i98("fmt")
    val fmt: List<String>? = null,
)
