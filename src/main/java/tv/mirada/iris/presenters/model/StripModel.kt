/*
 * Describes a strip by node count, query and link; imageType, linkPosition and otherSources are
 * always null.
 */
package tv.mirada.iris.presenters.model

import tv.mirada.iris.android.androidinterface.model.ElementsLink
import tv.mirada.iris.android.androidinterface.model.LinkPosition

data class StripModel(val nodesCount: Int?, val query: String?, val link: ElementsLink) {
    val imageType: String? = null
    val linkPosition: LinkPosition? = null
    val otherSources: List<Any>? = null

    /**
     * Folds in each field with the factor 31, counting nulls as 0. With nodesCount and query null,
     * the result is the link's hash times 29791, because each of the three null fields only
     * multiplies by 31.
     */
    override fun hashCode(): Int {
        var result = nodesCount?.hashCode() ?: 0
        result = 31 * result + (query?.hashCode() ?: 0)
        result = 31 * result + link.hashCode()
        result = 31 * result + (imageType?.hashCode() ?: 0)
        result = 31 * result + (linkPosition?.hashCode() ?: 0)
        result = 31 * result + (otherSources?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "StripModel(nodesCount=$nodesCount, query=$query, link=$link, imageType=$imageType, " +
                "linkPosition=$linkPosition, otherSources=$otherSources)"
}
