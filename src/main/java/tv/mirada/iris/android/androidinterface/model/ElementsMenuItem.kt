package tv.mirada.iris.android.androidinterface.model

/**
 * Holds ordinal positions only; subSections is untyped and may mix element kinds.
 */
data class ElementsMenuItem(
    val ordinal: Int,
    val sectionOrdinal: Int,
    val subSections: List<Any>
)
