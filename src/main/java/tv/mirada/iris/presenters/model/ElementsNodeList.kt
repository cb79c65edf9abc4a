/*
 * Groups nodes and optional multistrips under an id and title; both lists are reassignable, and
 * toString prints the title last.
 */
package tv.mirada.iris.presenters.model

data class ElementsNodeList(
    val id: String?,
    val title: String?,
    var nodes: List<ElementsNode>,
    var multistripNodes: List<ElementsMultistrip>?
) {

    override fun toString(): String {
        return "ElementsNodeList(id=$id, nodes=$nodes, multistripNodes=$multistripNodes, title=$title)"
    }
}
