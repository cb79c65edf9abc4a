/*
 * Immutable multistrip page component data: image type plus optional title, ContentDto content,
 * link position and query; extra is Any?, so readers must cast it.
 */
package tv.mirada.iris.uiframework.components.pagecomponent

import tv.mirada.iris.android.androidinterface.comms.elements.ContentDto
import tv.mirada.iris.uiframework.components.Cell

data class MultistripComponent(
    override val id: String,
    val refreshHash: String?,
    val imageType: Cell.ImageType,
    val groupTitle: String?,
    val listContent: ContentDto?,
    val linkPosition: String?,
    val extra: Any?,
    val query: String?
) : Component
