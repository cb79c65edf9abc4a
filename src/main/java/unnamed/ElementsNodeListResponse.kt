/*
 * Holds one node-list response as filled in by Gson from JSON keys that match the SerializedName
 * annotations. All eight fields are nullable, so any key missing from the payload stays null.
 * Getters expose content, display, node, global-node and count fields. id and type have no getter
 * and are used only by equals, hashCode and toString.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class ElementsNodeListResponse : BaseResponseDto() {
    @field:SerializedName("id")
    private var id: String? = null
    @field:SerializedName("type")
    private var type: String? = null
    @field:SerializedName("display")
    private var display: DisplayDto? = null
    @field:SerializedName("contents")
    private var contents: List<ContentDto>? = null
    @field:SerializedName("nodes")
    private var nodes: List<NodeDto>? = null
    @field:SerializedName("global")
    private var global: List<NodeDto>? = null
    /**
     * Like nodesPerPage, this is a boxed Int? that stays null when absent, not 0.
     */
    @field:SerializedName("nodesCount")
    private var nodesCount: Int? = null
    @field:SerializedName("nodesPerPage")
    private var nodesPerPage: Int? = null

    fun getContents(): List<ContentDto>? {
        return contents
    }

    fun getDisplay(): DisplayDto? {
        return display
    }

    fun getGlobalNodes(): List<NodeDto>? {
        return global
    }

    fun getNodes(): List<NodeDto>? {
        return nodes
    }

    fun getNodesCount(): Int? {
        return nodesCount
    }

    fun getNodesPerPage(): Int? {
        return nodesPerPage
    }

    /**
     * Each field adds its hash, or 0 when null, and the running total is multiplied by 31 before
     * the next field. The order is id, type, display, contents, nodes, global, nodesCount,
     * nodesPerPage, and changing it changes the hash.
     */
    override fun hashCode(): Int {
        val hashCode = (id?.hashCode() ?: 0) * 31
        val hashCode2 = (hashCode + (type?.hashCode() ?: 0)) * 31
        val hashCode3 = (hashCode2 + (display?.hashCode() ?: 0)) * 31
        val hashCode4 = (hashCode3 + (contents?.hashCode() ?: 0)) * 31
        val hashCode5 = (hashCode4 + (nodes?.hashCode() ?: 0)) * 31
        val hashCode6 = (hashCode5 + (global?.hashCode() ?: 0)) * 31
        val hashCode7 = (hashCode6 + (nodesCount?.hashCode() ?: 0)) * 31
        return hashCode7 + (nodesPerPage?.hashCode() ?: 0)
    }

    override fun toString(): String {
        // The printed name ends in "Dto", unlike the class name, so log text will not match a
        // search for the class name.
        return "ElementsNodeListResponseDto(id=" + id + ", type=" + type + ", display=" + display + ", contents=" + contents + ", nodes=" + nodes + ", global=" + global + ", nodesCount=" + nodesCount + ", nodesPerPage=" + nodesPerPage + ")"
    }

    /**
     * Compares the same eight fields that hashCode uses, so equal objects hash equally. Null
     * equals null here.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ElementsNodeListResponse) {
            return false
        }
        return id == other.id && type == other.type && display == other.display && contents == other.contents && nodes == other.nodes && global == other.global && nodesCount == other.nodesCount && nodesPerPage == other.nodesPerPage
    }
}
