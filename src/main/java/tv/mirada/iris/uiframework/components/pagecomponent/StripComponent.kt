/*
 * Model for a strip row on a page. Data class equality compares every field, and PageAdapter's
 * diff uses it, so a change in any field rebinds the strip.
 */
package tv.mirada.iris.uiframework.components.pagecomponent

import tv.mirada.iris.android.androidinterface.model.DisplayCondition
import tv.mirada.iris.uiframework.components.Cell

data class StripComponent(
    override val id: String,
    val refreshHash: String?,
    val imageType: Cell.ImageType,
    val title: String?,
    val linkPosition: String?,
    val population: Population?,
    val extra: Any?,
    val nodesCount: Int?,
    val query: String?,
    val otherSources: List<Any?>?,
    val displayCondition: DisplayCondition?,
) : Component {

    /**
     * Kinds of source that fill the strip; population is nullable, so a strip may have none.
     */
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
