/*
 * Menu component data: an id, a layout type, an optional analytics reference and an optional load
 * link.
 */
package tv.mirada.iris.android.androidinterface.model

data class ElementsMenuComponent(
    override val id: String,
    val type: Type,
    val analyticsRef: String?,
    val loadInfo: ElementsLink?
) : ElementsComponent {
    /**
     * Only SIDEBAR has value 0, and every other layout shares 1.
     */
    enum class Type(val value: Int) {
        SIDEBAR(0),
        MATRIX(1),
        STRIP(1),
        MINIMAL(1),
        TABS(1)
    }
}
