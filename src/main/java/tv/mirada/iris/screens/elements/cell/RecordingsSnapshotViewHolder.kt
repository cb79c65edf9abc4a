/*
 * Builds and binds recording snapshot cells in a strip. The companion sizes a
 * RecordingsSnapshotView from the given Size or from the snapshot dimension resources, bind passes
 * it the holder's cell, and unbind only refreshes the view's progress.
 */
package tv.mirada.iris.screens.elements.cell

import android.util.Size
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.talletia.iptvclient.android.idmnc.R

import tv.mirada.iris.uiframework.components.Cell

class RecordingsSnapshotViewHolder(parent: ViewGroup, size: Size?) : CellViewHolder(createView(parent, size)) {

    override fun bind(groupPosition: Int, listener: Function3<View, Int, Cell, Unit>?, cell: Cell) {
        super.bind(groupPosition, listener, cell)
        // Binds the holder's cell after super.bind; when that cell is null, the view is not
        // rebound.
        this.cell?.let { (itemView as RecordingsSnapshotView).bind(it) }
    }

    override fun unbind() {
        (itemView as RecordingsSnapshotView).refreshProgress()
    }

    companion object {

        private fun createView(parent: ViewGroup, size: Size?): View {
            val context = parent.context
            val view = RecordingsSnapshotView(context)
            val w = size?.width ?: view.resources.getDimensionPixelOffset(R.dimen.elements_strip_snapshot_width)
            val h = size?.height ?: view.resources.getDimensionPixelOffset(R.dimen.elements_strip_snapshot_height)
            // Plain LayoutParams with no margins, unlike the poster and reduced cells; inside a
            // RecyclerView the layout manager converts them to its own type.
            val lp = ViewGroup.LayoutParams(w, h)
            view.layoutParams = if (parent is RecyclerView) {
                parent.layoutManager?.generateLayoutParams(lp)
            } else {
                lp
            }
            return view
        }

    }

}
