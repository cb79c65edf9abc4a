/*
 * Item decoration that gives a RecyclerView's first item no offsets and each later item a 16 dp
 * gap on its right and bottom, converted to pixels through the supplied resources.
 */
package tv.mirada.iris.screens.mydownloads

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tv.mirada.iris.uiframework.utils.dpToPx

class MarginBetweenCells(val resources: Resources)
    : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Position is null when no layout manager is attached, so the rect keeps what super set.
        val position: Int? = if (parent.layoutManager != null) parent.layoutManager!!.getPosition(view) else null
        // The first item gets no margin; items without a layout manager are left untouched
        if (position == 0) {
            outRect.set(0, 0, 0, 0)
        } else if (position != null) {
            outRect.set(0, 0, dpToPx(16, resources), dpToPx(16, resources))
        }
    }
}
