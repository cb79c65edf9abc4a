package unnamed

import tv.mirada.iris.android.androidinterface.model.Purchase

/**
 * Orders purchases by their purchase date (the end of the rental, as the purchases client fills
 * it), soonest first; purchases without a date come last.
 */
class PurchaseSortComparator : Comparator<Purchase> {
    override fun compare(a: Purchase, b: Purchase): Int =
        compareBy<Purchase, java.util.Date?>(nullsLast()) { it.purchaseDate }.compare(a, b)
}
