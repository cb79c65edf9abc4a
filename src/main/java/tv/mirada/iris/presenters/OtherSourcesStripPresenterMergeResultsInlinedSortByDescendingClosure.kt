package tv.mirada.iris.presenters

import tv.mirada.iris.presenters.model.ElementsNode

// Orders nodes newest first, by the bookmark date of the shown delivery or else by the cell's last update.
class OtherSourcesStripPresenterMergeResultsInlinedSortByDescendingClosure : Comparator<ElementsNode> {
    /**
     * Arguments are swapped so larger dates sort first; compareValues puts null before any value,
     * so with both dates null a node sorts last.
     */
    override fun compare(
        o1: ElementsNode,
        o2: ElementsNode
    ) = compareValues(
        o2.deliveryToBeShown?.bookmarkLastUpdated ?: o2.cell.lastUpdated,
        o1.deliveryToBeShown?.bookmarkLastUpdated ?: o1.cell.lastUpdated
    )
}
