/*
 * Builds a sized ProgramCellView in the companion before the superclass constructor receives it.
 * bind forwards currentCell to that view, and refreshLayout re-runs the view's icon, time, title,
 * subtitle and logo layout.
 */
package unnamed

import tv.mirada.iris.android.androidinterface.service.serialization.mapper.ContentMapper
import android.util.Size
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R

class PosterCellViewHolder(
    parent: ViewGroup,
    cellSize: Size?,
) : ChannelViewHolder(createPosterView(parent, cellSize)) {

    override fun bind(
        row: Int,
        column: ve3?,
        cell: Cell,
    ) {
        // Super runs first; the view is rebound only when currentCell is non-null afterwards.
        super.bind(row, column, cell)
        currentCell?.let {
            (itemView as ProgramCellView).bindCell(it)
        }
    }

    override fun refreshLayout() {
        val cellView = itemView as ProgramCellView
        // If the view's cell lacks broadcastStart or broadcastEnd, the method returns and leaves
        // the view unchanged.
        if (cellView.cell?.broadcastStart == null || cellView.cell?.broadcastEnd == null) {
            return
        }
        cellView.updateIcons()
        cellView.updateTimeInfo()
        cellView.layoutTitleArea()
        cellView.layoutSubtitles()
        cellView.layoutLogo()
    }

    companion object {

        private fun createPosterView(
            parent: ViewGroup,
            inputSize: Size?
        ): View {

            val self = ProgramCellView(parent.context)

            // A non-null cellSize sets both dimensions; when it is null, both come from the poster
            // width and height resources.
            val itemW =
                inputSize?.width ?: self.resources.getDimensionPixelOffset(R.dimen.elements_strip_poster_width)
            val itemH =
                inputSize?.height ?: self.resources.getDimensionPixelOffset(R.dimen.elements_strip_poster_height)

            val channelFlag = 0
            val lp = ViewGroup.MarginLayoutParams(itemW, itemH)

            // The left margin is 0, the top is ContentMapper.dpToPx(0, resources), and the right
            // and bottom use the snapshot spacing.
            lp.setMargins(
                0,
                ContentMapper.dpToPx(channelFlag, self.resources),
                self.resources.getDimensionPixelOffset(R.dimen.elements_strip_snapshot_spacing),
                self.resources.getDimensionPixelOffset(R.dimen.elements_strip_snapshot_spacing)
            )

            // Inside a RecyclerView, its layoutManager converts the params; if there is no
            // manager, finalLp is null.
            val finalLp = if (parent is RecyclerView) {
                val manager = parent.layoutManager
                manager?.generateLayoutParams(lp)
            } else {
                lp
            }

            self.layoutParams = finalLp
            return self
        }

    }

}
