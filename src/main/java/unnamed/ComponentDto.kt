package unnamed

/**
 * Every field is nullable, so a payload that omits a key still parses and the consumer must handle
 * the null.
 */
data class ComponentDto(
    @field:i98("id") val id: String?,
    @field:i98("analyticsRef") val analyticsRef: String?,
    @field:i98("ordinal") private val ordinal: Int?,
    @field:i98("type") val type: String?,
    @field:i98("contents") val contents: List<ContentItem>?,
    @field:i98("display") private val display: DisplayConfig?,
    @field:i98("adType") val adType: String?,
    @field:i98("menuType") val menuType: String?,
    @field:i98("filters") val filters: List<FilterItem>?,
    @field:i98("bannerStripType") val bannerStripType: String?
)
