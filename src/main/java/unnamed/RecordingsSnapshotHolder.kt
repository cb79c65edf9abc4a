/*
 * Builds a RecordingsSnapshotView sized from the given Size, or from dimension resources when
 * there is none. After the base bind, it passes the holder's current cell into the view.
 */
package unnamed

import tv.mirada.iris.screens.elements.cell.RecordingsSnapshotView
import android.util.Size
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R

/**
 * RecordingsSnapshotHolder:
 * Responsible for creating and populating snapshot (and its layout params).
 */
class RecordingsSnapshotHolder(
    parent: ViewGroup,
    size: Size?
) : ChannelViewHolder(createSnapshotView(parent, size)) {
    override fun bind(cellId: Int, root: Function3<*, *, *, *>?, cell: Cell) {
        super.bind(cellId, root, cell)
        // Only a non-null currentCell is passed to the view; otherwise the view is left as it was.
        currentCell?.let { boundCell ->
            (itemView as RecordingsSnapshotView).setCell(boundCell)
        }

    }

    override fun clear() {
        (itemView as RecordingsSnapshotView).clear()
    }

    companion object {
        fun createSnapshotView(parent: ViewGroup, size: Size?): View {
            val rsv = RecordingsSnapshotView(parent.context)
            // Both dimensions come from size when one is given, and both come from resources when
            // size is null.
            val width =
                size?.width ?: rsv.resources.getDimensionPixelOffset(R.dimen.elements_strip_snapshot_width)
            val height =
                size?.height ?: rsv.resources.getDimensionPixelOffset(R.dimen.elements_strip_snapshot_height)
            // Inside a RecyclerView the layout manager converts these params to its own type. If
            // the RecyclerView has no layout manager, lp becomes null.
            var lp: ViewGroup.LayoutParams? = ViewGroup.LayoutParams(width, height)
            if (parent is RecyclerView) {
                lp = parent.layoutManager?.generateLayoutParams(lp)
            }
            rsv.layoutParams = lp
            return rsv
        }
    }
}
