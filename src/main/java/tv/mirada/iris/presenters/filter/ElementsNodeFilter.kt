package tv.mirada.iris.presenters.filter

import tv.mirada.iris.presenters.model.ElementsNode

/**
 * Evaluate if a [tv.mirada.iris.presenters.model.ElementsNode] should be shown or not to the user.
 */
interface ElementsNodeFilter {
    /**
     * Returns true if the node can be shown, false otherwise.
     */
    fun accepts(node: ElementsNode): Boolean
}
