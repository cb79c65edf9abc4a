/*
 * Strip component implementing ElementsComponent, with id overriding its property; title,
 * imageType and otherSources are required, the rest nullable.
 */
package tv.mirada.iris.android.androidinterface.model

data class ElementsStripComponent(
    override val id: String,
    val analyticsRef: String?,
    val imageType: ImageType,
    val linkPosition: LinkPosition?,
    val loadInfo: ElementsLink?,
    val title: String,
    val nodesCount: Int?,
    val query: String?,
    val otherSources: List<ElementsOtherSource>,
    val displayCondition: DisplayCondition?,
) : ElementsComponent
