/*
 * Carries one matrix page component's settings: image type, total and per-page node counts, an
 * optional Population choice, and loosely typed filters and other sources.
 */
package tv.mirada.iris.uiframework.components.pagecomponent

import tv.mirada.iris.android.androidinterface.model.ElementsLink
import tv.mirada.iris.uiframework.components.Cell

data class MatrixComponent(
    override val id: String,
    val refreshHash: String?,
    val imageType: Cell.ImageType,
    val nodesCount: Int,
    val nodesPerPage: Int,
    val population: Population?,
    var extra: Any?,
    val filters: List<*>?,
    val query: String?,
    val otherSources: List<*>?
) : Component {

    enum class Population {
        CONTINUE_WATCHING,
        BECAUSE_YOU_WATCHED,
        WISH_LIST,
        NETFLIX,
        NETFLIX_SEARCH,
        INSTALLED_APP,
        LAST_CHANNELS,
        MOST_WATCHED_CHANNELS
    }
}
