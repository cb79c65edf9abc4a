package unnamed

import android.view.View
import tv.mirada.iris.android.androidinterface.model.Purchase
import tv.mirada.iris.android.televisa.pvr.view.MyRentalsFragment
import tv.mirada.iris.uiframework.components.Cell

/**
 * Cell click handler of the rentals grid: the clicked position indexes the purchases the cells
 * were built from, and that purchase is opened.
 */
class PurchaseSelectionListener(
    private val fragment: MyRentalsFragment,
    private val purchases: List<Purchase>
) : (View, Int, Cell) -> Unit {
    override fun invoke(view: View, position: Int, cell: Cell) {
        purchases.getOrNull(position)?.let { fragment.openPurchase(it) }
    }
}
