/*
 * Holds one titled strip of nodes; contentList can be reassigned, and toString leaves out
 * position.
 */
package tv.mirada.iris.presenters.model

data class ElementsMultistrip(
    val position: Int?,
    val stripTitle: String?,
    val population: String?,
    var contentList: List<ElementsNode>
) {
    override fun toString(): String =
        "ElementsMultistrip(striptitle=$stripTitle, population=$population, contentList=$contentList)"
}
