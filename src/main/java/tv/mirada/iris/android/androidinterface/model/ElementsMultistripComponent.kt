/*
 * Immutable multistrip component: id and imageType are required, while content, group title, link
 * position, load link and query may be null.
 */
package tv.mirada.iris.android.androidinterface.model

import tv.mirada.iris.android.androidinterface.comms.elements.ContentDto

data class ElementsMultistripComponent(
    override val id: String,
    val analyticsRef: String?,
    val listContent: ContentDto?,
    val groupTitle: String?,
    val imageType: ImageType,
    val linkPosition: LinkPosition?,
    val loadInfo: ElementsLink?,
    val query: String?
) : ElementsComponent
