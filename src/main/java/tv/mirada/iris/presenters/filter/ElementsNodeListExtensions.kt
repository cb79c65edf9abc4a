/*
 * Keeps only the nodes that every filter accepts, both in the top-level list and inside each
 * multistrip, and removes any multistrips that end up empty.
 */
package tv.mirada.iris.presenters.filter

import tv.mirada.iris.presenters.model.ElementsNodeList

/**
 * Apply the filters to the nodes.
 */
fun ElementsNodeList.filterNodes(filters: Collection<ElementsNodeFilter>): ElementsNodeList = copy(
    nodes = nodes.filter { node ->
        filters.all {
            // With no filters, all returns true, so every node is kept.
            it.accepts(node)
        }
    },
    multistripNodes = multistripNodes?.map { multistrip ->
        multistrip.copy(
            contentList = multistrip.contentList.filter { node ->
                filters.all {
                    it.accepts(node)
                }
            }
        )
    }?.filter { it.contentList.isNotEmpty() }
)

/**
 * Check there are no relevant nodes at all
 */
fun ElementsNodeList.hasNoNodes() =
    nodes.isEmpty() && multistripNodes.orEmpty().all { it.contentList.isEmpty() }
