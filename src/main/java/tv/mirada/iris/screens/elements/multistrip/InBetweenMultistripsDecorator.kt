package tv.mirada.iris.screens.elements.multistrip

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tv.mirada.iris.android.androidinterface.model.ElementsCell
import tv.mirada.iris.presenters.model.ElementsNode
import tv.mirada.iris.uiframework.components.Cell
import tv.mirada.iris.uiframework.utils.toPixels

/**
 * Separates the strips of a multistrip in its single row: the first cell of every strip but the
 * first is pushed away from the strip before it, and each strip's title is drawn over its first
 * cell, in the style of the group title. The view-more entries stay in their container under the
 * row.
 */
class InBetweenMultistripsDecorator(
    private val viewMoreContainer: FrameLayout,
    private val imageType: Cell.ImageType,
    private val adapter: MultistripAdapter,
    private val recyclerView: RecyclerView,
    resources: Resources,
    groupTitle: TextView
) : RecyclerView.ItemDecoration() {

    private val gap = 24.toPixels(resources)
    private val titlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = groupTitle.textSize
        color = groupTitle.currentTextColor
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val cell = adapter.visibleItems.getOrNull(position) ?: return
        outRect.left = if (cell.isFirstCellInStrip && position > 0) gap else 0
        // Room above every cell for the strip titles.
        outRect.top = titlePaint.textSize.toInt()
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Only strips with cards show a first cell, so only those are titled.
        val shownGroups = adapter.items.filter { group ->
            group.cells.any { (it as? ElementsNode)?.cell?.type == ElementsCell.Type.CELL }
        }
        var groupIndex = -1
        for (position in adapter.visibleItems.indices) {
            val cell = adapter.visibleItems[position]
            if (cell.isFirstCellInStrip) groupIndex++
            if (!cell.isFirstCellInStrip) continue
            val view = recyclerView.findViewHolderForAdapterPosition(position)?.itemView ?: continue
            val title = shownGroups.getOrNull(groupIndex)?.title ?: continue
            canvas.drawText(title, view.left.toFloat(), view.top - titlePaint.descent(), titlePaint)
        }
    }
}
