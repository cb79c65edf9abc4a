/*
 * Open strip model with optional count, population, title and cells.
 */
package tv.mirada.iris.android.androidinterface.model

open class ElementsStrip(
    val count: Int?,
    val population: String?,
    val title: String?,
    val cells: List<ElementsCell>?
) {
    /**
     * Final, so subclasses keep this text; count is left out of it.
     */
    final override fun toString(): String {
        return "ElementsStrip(population=$population, title=$title, cells=$cells)"
    }
}
