/*
 * Holds a strip's required id alongside optional cells and title.
 */
package tv.mirada.iris.android.androidinterface.model

data class ElementsSimpleStripData(
    val id: String,
    val cells: List<ContentBlock>?,
    val title: String?
)
