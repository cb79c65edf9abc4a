/*
 * Orders ElementsNode values newest first; each node's date is its delivery's bookmarkLastUpdated,
 * falling back to the cell's endDate.
 */
package tv.mirada.iris.presenters

import java.util.Comparator
import tv.mirada.iris.presenters.model.ElementsNode

/**
 * Comparator for sorting by date descending
 */
    class OtherSourcesMatrixPresenterMergeResultsLambdaInlinedSortByDescendingClosure8x1<T> : Comparator<T> {
        override fun compare(lhs: T, rhs: T): Int{
            val rhsNode = rhs as ElementsNode
            val rhsDeliveryBookmark = rhsNode.deliveryToBeShown?.bookmarkLastUpdated
            val rhsDate = rhsDeliveryBookmark ?: rhsNode.cell.endDate
            val lhsNode = lhs as ElementsNode
            val lhsDeliveryBookmark = lhsNode.deliveryToBeShown?.bookmarkLastUpdated
            val lhsDate = lhsDeliveryBookmark ?: lhsNode.cell.endDate
            // Swapped arguments reverse order; since compareValues ranks null lowest, nodes with
            // no date sort last.
            return compareValues(rhsDate, lhsDate)
        }
    }
