package tv.mirada.iris.uiframework.components.pagecomponent

/**
 * The id is a fixed constant, so every header instance reports the same identity.
 */
class HeaderComponent : Component {
    override val id: String
        get() = "HEADER_ID"

    // The header carries no menu, so all instances are equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is HeaderComponent
    }

    /**
     * A constant hash stays consistent with equals, which treats all instances as equal.
     */
    override fun hashCode(): Int = 0

    override fun toString(): String = "HeaderComponent(menu=null)"
}
