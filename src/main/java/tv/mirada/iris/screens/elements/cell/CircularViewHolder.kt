/*
 * Builds a circular cell holder. The companion creates a ReducedView sized from an optional Size
 * or a dimension resource and gives it bottom and end spacing. bind then draws that view as a
 * circle from whatever cell the base bind left behind. The same height drives both the layout and
 * the corner radius.
 */
package tv.mirada.iris.screens.elements.cell

import android.util.Size
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.uiframework.components.Cell
import tv.mirada.iris.uiframework.utils.marginPx

class CircularViewHolder(
    parent: ViewGroup,
    val size: Size?,
) : CellViewHolder(createView(parent, size)) {
    companion object {
        fun createView(parent: ViewGroup, size: Size?) = ReducedView(parent.context).apply {
            // Width and height fall back to the same dimension, so without a size the view is
            // square, and the half-height radius makes it a circle.
            val itemWidth = size?.width ?: resources.getDimensionPixelOffset(R.dimen.elements_strip_reduced_snapshot_height)
            val itemHeight = size?.height ?: resources.getDimensionPixelOffset(R.dimen.elements_strip_reduced_snapshot_height)
            layoutParams = ViewGroup.MarginLayoutParams(itemWidth, itemHeight).apply {
                setMargins(
                    0,
                    marginPx(0, resources),
                    resources.getDimensionPixelOffset(R.dimen.elements_strip_snapshot_spacing),
                    resources.getDimensionPixelOffset(R.dimen.elements_strip_snapshot_spacing),
                )
            }.let {
                // Converting through the layout manager gives params of the type it expects, and
                // other parents keep the plain margin params.
                if (parent is RecyclerView) parent.layoutManager?.generateLayoutParams(it) else it
            }
        }
    }

    override fun bind(position: Int, onClickListener: Function3<View, Int, Cell, Unit>?, cell: Cell) {
        // Must run first: the base bind may replace cell with a mapped service cell, and that is
        // the cell drawn below.
        super.bind(position, onClickListener, cell)
        // The radius is half the height, so a height of 120 px gives 60 px. If cell is null after
        // the base bind, nothing is drawn.
        this.cell?.let { cell ->
            (itemView as ReducedView).let { cellView ->
                cellView.radius =
                    (size?.height
                        ?: cellView.resources.getDimensionPixelOffset(R.dimen.elements_strip_reduced_snapshot_height)) * 0.5f
                cellView.bind(cell)
            }
        }
    }
}
