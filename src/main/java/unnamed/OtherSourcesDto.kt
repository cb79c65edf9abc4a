package unnamed

/**
 * An absent "load" field deserializes to null.
 */
data class OtherSourcesDto(
    @field:JsonName("load")
    val load: LoadSource? = null,
)
