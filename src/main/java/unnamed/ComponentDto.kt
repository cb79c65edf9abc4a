/*
 * Gson-mapped component record in which every field is nullable, so a missing JSON key arrives as
 * null.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class ComponentDto(
    @field:SerializedName("id") val id: String?,
    @field:SerializedName("analyticsRef") val analyticsRef: String?,
    @field:SerializedName("ordinal") private val ordinal: Int?,
    @field:SerializedName("type") val type: String?,
    @field:SerializedName("contents") val contents: List<ContentItem>?,
    @field:SerializedName("display") private val display: DisplayConfig?,
    @field:SerializedName("adType") val adType: String?,
    @field:SerializedName("menuType") val menuType: String?,
    @field:SerializedName("filters") val filters: List<FilterItem>?,
    @field:SerializedName("bannerStripType") val bannerStripType: String?
)
