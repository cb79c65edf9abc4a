/*
 * Builds and binds reduced strip cells. The companion creates a ReducedView with its size and
 * margins, and bind hands it the holder's cell; unbind is inherited from CellViewHolder.
 */
package tv.mirada.iris.screens.elements.cell

import android.util.Size
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.talletia.iptvclient.android.idmnc.R

import tv.mirada.iris.uiframework.components.Cell
import tv.mirada.iris.uiframework.utils.toPixels

class ReducedViewHolder(parent: ViewGroup, size: Size?) : CellViewHolder(createView(parent, size)) {

    override fun bind(groupPosition: Int, listener: Function3<View, Int, Cell, Unit>?, cell: Cell) {
        super.bind(groupPosition, listener, cell)
        // The view is bound to the holder's cell (the mapped one for services) rather than the cell argument.
        this.cell?.let { (itemView as ReducedView).bind(it) }
    }

    companion object {

        private fun createView(parent: ViewGroup, size: Size?): View {
            val context = parent.context
            val view = ReducedView(context)
            // A given Size overrides both reduced snapshot dimensions; without one, the dimension
            // resources apply.
            val w = size?.width ?: view.resources.getDimensionPixelOffset(R.dimen.elements_strip_reduced_snapshot_width)
            val h = size?.height ?: view.resources.getDimensionPixelOffset(R.dimen.elements_strip_reduced_snapshot_height)
            val lp = ViewGroup.MarginLayoutParams(w, h)
            // These are the same margins as poster cells: none on the left or top, and snapshot
            // spacing on the right and bottom.
            lp.setMargins(
                0,
                0.toPixels(view.resources),
                view.resources.getDimensionPixelOffset(R.dimen.elements_strip_snapshot_spacing),
                view.resources.getDimensionPixelOffset(R.dimen.elements_strip_snapshot_spacing)
            )
            // Inside a RecyclerView the layout manager converts the margin params to its own type;
            // when there is no layout manager, the view's layout params are set to null.
            view.layoutParams = if (parent is RecyclerView) {
                parent.layoutManager?.generateLayoutParams(lp)
            } else lp
            return view
        }

    }

}
