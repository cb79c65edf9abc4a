/*
 * Holds one content block read from JSON by Gson: its display settings, its child nodes, a node
 * count, a population value and an analytics reference. ordinal takes part in equals and hashCode
 * but has no getter, so it affects only comparison.
 */
package tv.mirada.iris.android.androidinterface.comms.elements

import com.google.gson.annotations.SerializedName

class ElementsContentDto {
    /**
     * Stays 0 when the JSON has no "ordinal" key, because Gson uses the no-argument constructor.
     */
    @SerializedName("ordinal")
    private var ordinal = 0

    @SerializedName("display")
    internal var display: DisplayDto? = null

    @SerializedName("nodes")
    internal var nodes: List<ElementsNodeDto>? = null

    @SerializedName("population")
    private var population: String? = null

    @SerializedName("nodesCount")
    internal var nodesCount: Int? = null

    @SerializedName("analyticsRef")
    internal var analyticRef: String? = null
    fun getDisplay(): DisplayDto? {
        return display
    }

    fun getNodes(): List<ElementsNodeDto>? {
        return nodes
    }

    fun getPopulation(): String? {
        return population
    }

    fun getNodesCount(): Int? {
        return nodesCount
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is ElementsContentDto) return false
        val that = o
        if (ordinal != that.ordinal) return false
        if (if (display != null) display != that.display else that.display != null) return false
        if (if (nodes != null) nodes != that.nodes else that.nodes != null) return false
        // population and nodesCount are folded into one expression: a population mismatch returns
        // false, and otherwise the result is whether nodesCount matches.
        return if (if (population != null) population != that.population else that.population != null) false else !if (nodesCount != null) nodesCount != that.nodesCount else that.nodesCount != null
    }

    /**
     * Starts from ordinal rather than 0. With ordinal 2 and the other four fields null, the result
     * is 2 * 31^4 = 1847042.
     */
    override fun hashCode(): Int {
        var result = ordinal
        result = 31 * result + if (display != null) display.hashCode() else 0
        result = 31 * result + if (nodes != null) nodes.hashCode() else 0
        result = 31 * result + if (population != null) population.hashCode() else 0
        result = 31 * result + if (nodesCount != null) nodesCount.hashCode() else 0
        return result
    }

    override fun toString(): String {
        return "ElementsContentDto(ordinal=" + ordinal + ", display=" + display + ", nodes=" + nodes + ", population=" + population + ", nodesCount=" + nodesCount + ')'
    }
}
