/*
 * Describes a paged matrix component by node count, page size and link, plus an optional image
 * type, query and other sources.
 */
package tv.mirada.iris.presenters.model

import tv.mirada.iris.android.androidinterface.model.ElementsLink

data class MatrixModel(
    val componentId: String,
    val nodesCount: Int,
    val nodesPerPage: Int,
    val link: ElementsLink,
    val imageType: String?,
    val query: String?,
    val otherSources: List<Any>?
) {
    enum class Population {
        NETFLIX_SEARCH
    }
}
