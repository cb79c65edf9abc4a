/*
 * Builds and binds the item view for snapshot cells: createSnapshotView wraps the parent context
 * in a theme overlay (a smaller one on TV), sizes a SnapshotView from the given cell size or
 * dimension fallbacks, and sets its margins. The holder then forwards each bound Cell to that view
 * and asks it to refresh its progress on unbind.
 */
package tv.mirada.iris.screens.elements.cell

import android.util.Size
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.uiframework.components.Cell
import tv.mirada.iris.uiframework.utils.isTv
import tv.mirada.iris.uiframework.utils.toPixels

class SnapshotViewHolder(parent: ViewGroup, cellSize: Size?) : CellViewHolder(createSnapshotView(parent, cellSize)) {

    override fun bind(position: Int, viewBinder: Function3<View, Int, Cell, Unit>?, cell: Cell) {
        // The base bind runs first, and the view is bound only when this.cell is non-null
        // afterwards.
        super.bind(position, viewBinder, cell)
        this.cell?.let {
            (itemView as SnapshotView).bind(it)
        }
    }

    override fun unbind() {
        (itemView as SnapshotView).refreshProgress()
    }

    companion object {
        const val DEFAULT_VALUE = 0

        fun createSnapshotView(parent: ViewGroup, cellSize: Size?): SnapshotView {
            val snapshotStyleRes = if (isTv) {
                R.style.ThemeOverlay_ElementsSnapshotSmall
            } else {
                R.style.ThemeOverlay_ElementsSnapshot
            }
            val context = ContextThemeWrapper(parent.context, snapshotStyleRes)

            return SnapshotView(context, null, 0, 0).apply {
                // Each dimension comes from cellSize when one is given, otherwise from the strip
                // snapshot dimension resources.
                layoutParams = ViewGroup.MarginLayoutParams(
                        cellSize?.width
                                ?: resources.getDimensionPixelOffset(R.dimen.elements_strip_snapshot_width),
                        cellSize?.height
                                ?: resources.getDimensionPixelOffset(R.dimen.elements_strip_snapshot_height)
                ).apply {
                    // Margins go in left, top, right, bottom order: none on the left,
                    // DEFAULT_VALUE converted with toPixels on top, and the same snapshot spacing
                    // on the right and bottom.
                    setMargins(0, DEFAULT_VALUE.toPixels(resources),
                            resources.getDimensionPixelOffset(R.dimen.elements_strip_snapshot_spacing),
                            resources.getDimensionPixelOffset(R.dimen.elements_strip_snapshot_spacing)
                    )
                }.let { marginParams ->
                    // Inside a RecyclerView the layout manager decides the params type
                    if (parent is RecyclerView) {
                        parent.layoutManager?.generateLayoutParams(marginParams)
                    } else {
                        marginParams
                    }
                }
            }
        }
    }
}
