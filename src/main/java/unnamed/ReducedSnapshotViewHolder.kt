/*
 * Builds a ReducedView sized from the optional size, falling back to a dimension resource, and
 * wraps it in a channel view holder. On bind the superclass stores the cell first, then the view
 * gets a corner radius of half its height and is bound to that stored cell.
 */
package unnamed

import tv.mirada.iris.screens.elements.cell.ReducedView
import android.util.Size
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R

class ReducedSnapshotViewHolder(
    parent: ViewGroup,
    val size: Size?
) : ChannelViewHolder(buildView(parent, size)) {

    override fun bind(elementsPerPage: Int, paddingFunction: PaddingFunction?, cell: Cell) {
        cell.let { reducedSnapshot ->
            super.bind(elementsPerPage, paddingFunction, reducedSnapshot)
            // Reads the cell the superclass stored during bind; if it is null, the view is neither
            // restyled nor bound.
            this.cell?.let { newCell ->
                (itemView as ReducedView).apply {
                    // A radius of half the height rounds the ends fully; a height of 120px gives a
                    // radius of 60. Without a size, the reduced snapshot height dimension is used.
                    radius = 0.5f * (size?.height?.toFloat()
                        ?: resources.getDimensionPixelOffset(R.dimen.elements_strip_reduced_snapshot_height).toFloat())
                    this.bind(newCell)
                }
            }
        }
    }

    companion object {
        private fun buildView(parent: ViewGroup, size: Size?): View {
            val view: View = ReducedView(parent.context).apply {
                // Width and height both fall back to the same height dimension, so without a size
                // the view is square.
                var params: ViewGroup.MarginLayoutParams? = ViewGroup.MarginLayoutParams(
                    size?.width ?: resources.getDimensionPixelOffset(R.dimen.elements_strip_reduced_snapshot_height),
                    size?.height ?: resources.getDimensionPixelOffset(R.dimen.elements_strip_reduced_snapshot_height)).apply {
                        // The left margin is 0, the top margin is 0.toPx(resources), and the right
                        // and bottom margins use the snapshot spacing dimension.
                        setMargins(
                            0,
                            0.toPx(resources),
                            resources.getDimensionPixelOffset(R.dimen.elements_strip_snapshot_spacing),
                            resources.getDimensionPixelOffset(R.dimen.elements_strip_snapshot_spacing))
                    }
                if (parent is RecyclerView) {
                    // Inside a RecyclerView the layout manager converts the params to its own
                    // type. If the RecyclerView has no layout manager, params becomes null.
                    params = parent.layoutManager?.generateLayoutParams(params)
                }
                layoutParams = params
            }
            return view
        }
    }
}
