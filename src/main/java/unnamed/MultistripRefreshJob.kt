/*
 * Every pass waits for the component's timeoutMillis, then prunes cells from each strip of the
 * presenter's multistrip data and renders that data on the presenter's attached view. Link cells
 * are always kept. Any other cell is dropped only when it has a first delivery and that delivery's
 * entries are empty. The pruned list replaces each strip's cells in place, so the presenter's own
 * multistrip data is changed.
 */
package unnamed

import tv.mirada.iris.android.androidinterface.service.serialization.mapper.ContentMapper
import tv.mirada.iris.screens.elements.multistrip.MultistripHandheldComponentView

/**
 * There is no break or return, so the loop keeps running until an exception leaves it.
 */
suspend fun refreshMultistrips(multistripComponent: MultistripHandheldComponentView) {
    while (true) {
        // The wait comes first, so the first prune and render happen one timeout after the call
        // starts.
        ContentMapper.awaitMillis(multistripComponent.timeoutMillis)
        val presenter = multistripComponent.presenter
        // If the presenter, its attached view or its multistrip data is missing, this pass ends
        // without rendering and the loop waits again.
        if (presenter != null) {
            val multistripScreen = presenter.attachedView()
            if (multistripScreen != null) {
                val res = presenter.multistripData
                if (res != null) {
                    val list = res.strips
                    if (list != null) {
                        for (item in list as List<MultistripRow>) {
                            val contents = item.cells as Iterable<MultistripCell>
                            // A new list is built and swapped in, so nothing is removed from
                            // contents while it is being iterated.
                            val newList = kotlin.collections.ArrayList<MultistripCell>()
                            
                            for (element in contents) {
                                var keep = true
                                
                                // Link cells are always kept; other cells only when their first delivery has entries
                                if (element.item.cellType() == CellType2.LINK) {
                                    keep = true
                                } else {
                                    val deliveries = element.item.deliveries
                                    // getOrNull(0) gives null both for null deliveries and for an
                                    // empty list, and either case keeps the cell. For example,
                                    // cells [link, cell whose first delivery has no entries, cell
                                    // with no deliveries] become [link, cell with no deliveries].
                                    val delivery = deliveries?.getOrNull(0)
                                    if (delivery != null) {
                                        keep = !ListUtils.isEmpty(delivery.entries)
                                    } else {
                                        keep = true
                                    }
                                }

                                if (keep) {
                                    newList.add(element)
                                }
                            }
                            item.cells = newList
                        }
                    }
                    // res was read from presenter.multistripData, so unless that property now
                    // returns a different object, this writes back the lists that were just
                    // pruned.
                    val updatedList = presenter.multistripData?.strips
                    res.strips = updatedList
                    // The attached view must be a MultistripHandheldComponentView, or this cast
                    // throws and ends the loop.
                    val multistripScreenWrapper = multistripScreen as MultistripHandheldComponentView
                    multistripScreenWrapper.render(res)
                }
            }
        }
    }
}
