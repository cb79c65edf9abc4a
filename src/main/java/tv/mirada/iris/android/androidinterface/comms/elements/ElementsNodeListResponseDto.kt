/*
 * Holds a paged node-list reply: one list of nodes, a separate global node list, and nodesCount
 * and nodesPerPage for paging, all typed as a RefreshResponseDto.
 */
package tv.mirada.iris.android.androidinterface.comms.elements

import com.google.gson.annotations.SerializedName

data class ElementsNodeListResponseDto(
        @SerializedName("id") var id: String?,
        @SerializedName("type") var type: String?,
        @SerializedName("display") var display: DisplayDto?,
        @SerializedName("contents") var contents: List<ElementsContentDto>?,
        @SerializedName("nodes") var nodes: List<ElementsNodeDto>?,
        @SerializedName("global") var global: List<ElementsNodeDto>?,
        @SerializedName("nodesCount") var nodesCount: Int?,
        @SerializedName("nodesPerPage") var nodesPerPage: Int?
): RefreshResponseDto()
