package tv.mirada.iris.android.androidinterface.model

/**
 * Holds ordinal positions only; subSections holds the child menu items.
 */
data class ElementsMenuItem(
    val ordinal: Int,
    val sectionOrdinal: Int,
    val subSections: List<ElementsMenuItem>
)
