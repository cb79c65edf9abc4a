/*
 * Builds and binds poster cells for a strip. The companion creates a PosterView sized from the
 * given Size or from the poster dimension resources, and bind passes it the holder's cell. unbind
 * does not clear the view; it refreshes the icons, subtitle and layout of cells that carry a
 * broadcast window.
 */
package tv.mirada.iris.screens.elements.cell

import android.util.Size
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.talletia.iptvclient.android.idmnc.R

import tv.mirada.iris.uiframework.components.Cell
import tv.mirada.iris.uiframework.utils.toPixels

class PosterViewHolder(parent: ViewGroup, size: Size?) : CellViewHolder(createView(parent, size)) {

    override fun bind(groupPosition: Int, observeListener: Function3<View, Int, Cell, Unit>?, cell: Cell) {
        super.bind(groupPosition, observeListener, cell)
        // The view is bound to the holder's cell (the mapped one for services), not the cell argument; nothing is drawn for
        // a null group.
        this.cell?.let { (itemView as PosterView).bind(it) }
    }

    override fun unbind() {
        val posterView = itemView as PosterView
        // Only cells with both a broadcast start and end are refreshed; icons and subtitle are
        // updated before the text area, text views and logo are laid out.
        if (posterView.cell?.broadcastStart != null && posterView.cell?.broadcastEnd != null) {
            posterView.updateIcons()
            posterView.updateSubtitle()
            posterView.layoutTextArea()
            posterView.layoutTextViews()
            posterView.layoutLogo()
        }
    }

    companion object {

        private fun createView(parent: ViewGroup, size: Size?): View {
            val context = parent.context
            val view = PosterView(context)
            // A null size falls back to both poster dimensions, and a non-null size supplies both
            // width and height.
            val w = size?.width ?: view.resources.getDimensionPixelOffset(R.dimen.elements_strip_poster_width)
            val h = size?.height ?: view.resources.getDimensionPixelOffset(R.dimen.elements_strip_poster_height)
            val lp = ViewGroup.MarginLayoutParams(w, h)
            // The margins are 0 on the left, 0 on top, and the snapshot spacing on the right and
            // bottom, so neighbouring posters are spaced only to the right and below.
            lp.setMargins(
                0,
                0.toPixels(view.resources),
                view.resources.getDimensionPixelOffset(R.dimen.elements_strip_snapshot_spacing),
                view.resources.getDimensionPixelOffset(R.dimen.elements_strip_snapshot_spacing)
            )
            view.layoutParams = if (parent is RecyclerView) {
                parent.layoutManager?.generateLayoutParams(lp)
            } else lp
            return view
        }

    }

}
