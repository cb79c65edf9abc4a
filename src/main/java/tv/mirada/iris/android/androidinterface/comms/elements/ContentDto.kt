/*
 * Gson model of one content block: display and load settings, paging counts, nested components and
 * filters, a query string and other sources. Because it holds components, pages can nest blocks
 * inside one another.
 */
package tv.mirada.iris.android.androidinterface.comms.elements

import com.google.gson.annotations.SerializedName

data class ContentDto(
    @SerializedName("display") val display: DisplayDto?,
    @SerializedName("analyticRef") val analyticRef: String?,
    @SerializedName("load") val load: LoadDto?,
    @SerializedName("adType") val adType: String?,
    @SerializedName("nodesCount") val nodesCount: Int?,
    @SerializedName("nodesPerPage") val nodesPerPage: Int?,
    @SerializedName("components") val components: List<ComponentDto>?,
    @SerializedName("filters") val filters: List<FilterDto>?,
    @SerializedName("query") val query: String?,
    @SerializedName("other-sources") val otherSources: List<OtherSourcesDto>?,
    @SerializedName("columnCount") val columnCount: Int? = null,
    @SerializedName("rowCount") val rowCount: Int? = null
)
