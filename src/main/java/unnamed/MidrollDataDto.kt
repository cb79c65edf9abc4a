package unnamed

data class MidrollDataDto(
    @JsonField("url")
    val url: String? = null,
    @JsonField("interval_in_min")
    val interval: Int? = null
)
