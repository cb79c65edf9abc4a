/*
 * Holds one node of an elements tree as parsed from JSON, with child nodes nested in subSections,
 * and can relabel any node as a cell while keeping every other field.
 */
package tv.mirada.iris.android.androidinterface.comms.elements

import com.google.gson.annotations.SerializedName

/**
 * Only ordinal is non-nullable; every other field may be null when the JSON leaves it out.
 */
data class ElementsNodeDto(
        @SerializedName("ordinal") val ordinal: Int,
        @SerializedName("globalOrdinalToUse") val globalOrdinalToUse: Int?,
        @SerializedName("type") val type: String?,
        @SerializedName("cellType") val cellType: String?,
        @SerializedName("display") val display: DisplayDto?,
        @SerializedName("interaction") val interaction: InteractionDto?,
        @SerializedName("additional") val additional: AdditionalDto?,
        @SerializedName("subSections") val subSections: List<ElementsNodeDto>?,
        @SerializedName("remoteKey") val remoteKey: String?,
        @SerializedName("analyticsRef") val analyticsRef: String?,
        @SerializedName("load") val load: LoadDto?,
        @SerializedName("bannerType") val bannerType: String?)
{
    companion object {
        /**
         * Builds a new node equal to the input except that type is set to "CELL"; the new node
         * points at the same subSections list and child objects as the input rather than copies of
         * them.
         */
        fun copyAsCell(dtoToCopy: ElementsNodeDto): ElementsNodeDto {
            return ElementsNodeDto(
                    ordinal = dtoToCopy.ordinal,
                    globalOrdinalToUse = dtoToCopy.globalOrdinalToUse,
                    type = "CELL",
                    cellType = dtoToCopy.cellType,
                    display = dtoToCopy.display,
                    interaction = dtoToCopy.interaction,
                    additional = dtoToCopy.additional,
                    subSections = dtoToCopy.subSections,
                    remoteKey = dtoToCopy.remoteKey,
                    analyticsRef = dtoToCopy.analyticsRef,
                    load = dtoToCopy.load,
                    bannerType = dtoToCopy.bannerType
                    )
        }
    }
}
