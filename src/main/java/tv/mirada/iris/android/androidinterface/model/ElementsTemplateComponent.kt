/*
 * Template component implementing ElementsComponent, carrying image type, link, load info, title
 * and display condition.
 */
package tv.mirada.iris.android.androidinterface.model

data class ElementsTemplateComponent(
    override val id: String,
    val analyticsRef: String?,
    val imageType: ImageType,
    val linkPosition: LinkPosition?,
    val loadInfo: ElementsLink?,
    val title: String,
    val displayCondition: DisplayCondition?
) : ElementsComponent
