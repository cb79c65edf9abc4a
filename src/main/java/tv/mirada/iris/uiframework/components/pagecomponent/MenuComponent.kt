/*
 * Describes a menu page component with an optional ElementsLink and a Type that picks one of four
 * menu kinds.
 */
package tv.mirada.iris.uiframework.components.pagecomponent

import tv.mirada.iris.android.androidinterface.model.ElementsLink

data class MenuComponent(
    override val id: String,
    val refreshHash: String?,
    val extra: ElementsLink?,
    val type: Type,
) : Component {
    enum class Type {
        MATRIX,
        STRIP,
        MINIMAL,
        TABS
    }
}
