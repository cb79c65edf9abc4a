/*
 * Places items in rows from left to right, asking gridAdapter for each item's size and spacing and
 * wrapping when the next item would not fit. It scrolls by keeping scrollOffset rather than by
 * moving views. Each layout pass and each scroll step scraps all attached views and walks every
 * position again, attaching only those near the viewport. Focus search moves left or right by
 * position and posts a delayed focus request when the target is not attached. recyclerView and
 * gridAdapter are set from outside, and without gridAdapter nothing is laid out.
 */
package tv.mirada.iris.uiframework.view

import android.graphics.Rect
import android.util.Size
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import unnamed.DimensionUtils

/**
 * Lays items left to right and wraps rows, using sizes and gaps from gridAdapter. Only items near
 * the viewport are attached.
 */
open class InspireGridLayoutManager : RecyclerView.LayoutManager() {

    /**
     * Items within this many pixels above or below the visible range are also attached, so focus
     * can move onto them.
     */
    private val BUFFER_PX = 500

    var recyclerView: RecyclerView? = null
    var gridAdapter: InspireGridAdapterInterface? = null
    var defaultSpacing = 0
    private var scrollOffset = 0
    private var viewportEnd = 0
    private var contentHeight = 0

    override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
        return try {
            // Missing collaborators, a view not in this list, or any exception give null, which
            // leaves default focus search in charge.
            val rv = recyclerView ?: return null
            val strategy = gridAdapter ?: return null
            val child = findContainingItemView(focused) ?: return null

            val position = getPosition(child)

            // Backward and forward target position 0; left and right target the neighbouring item.
            // Other directions return null, which falls back to default focus search.
            val targetPosition = when (direction) {
                View.FOCUS_BACKWARD -> { 0 }
                View.FOCUS_FORWARD -> { 0 }
                View.FOCUS_LEFT -> { position - 1 }
                View.FOCUS_RIGHT -> { position + 1 }
                else -> return null
            }
            val target = findViewByPosition(targetPosition)

            // The target position is not attached, so the list scrolls there and focus stays on
            // the current view meanwhile.
            if (target == null) {

                rv.scrollToPosition(targetPosition)
                // The focus request runs 50 ms later, and only if a view for the target position
                // is attached by then.
                rv.postDelayed({ rv.layoutManager?.findViewByPosition(targetPosition)?.requestFocus() }, 50)
                focused

            } else {
                target
            }
        } catch (e: Exception) {
            null
        }
    }

    override fun onFocusSearchFailed(
        focused: View,
        direction: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): View? = null

    override fun canScrollVertically(): Boolean = true
    override fun isAutoMeasureEnabled(): Boolean = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        layoutItems(recycler)
    }

    private fun layoutItems(recycler: RecyclerView.Recycler) {
        val strategy = gridAdapter ?: return

        val availableWidth = width - (paddingLeft + paddingRight)
        val availableHeight = height - (paddingTop + paddingBottom)

        viewportEnd = scrollOffset + availableHeight

        detachAndScrapAttachedViews(recycler)

        var xPos = 0
        var yPos = 0
        var rowBottom = 0

        for (i in 0 until itemCount) {
            // Size and spacing are requested for every position on every pass, including items far
            // off screen.
            val size    = strategy.getItemSize(i, Size(availableWidth, availableHeight))
            val spacing = strategy.getSpacing(i, Size(availableWidth, availableHeight))

            val itemRight  = xPos + size.width
            val itemBottom = yPos + size.height

            val left   = xPos
            // Right is clamped to the row width, e.g. xPos 400 with width 200 in a 480 row gives
            // right 480.
            val right  = itemRight.coerceAtMost(availableWidth)
            val top    = yPos
            val bottom = itemBottom
            rowBottom = maxOf(rowBottom, bottom)

            // The test is in content coordinates; e.g. with scrollOffset 1000 and viewportEnd
            // 1600, an item with top 2050 is attached and one with top 2150 is not.
            if (bottom > scrollOffset - BUFFER_PX && top < viewportEnd + BUFFER_PX) {
                val child = recycler.getViewForPosition(i)
                addView(child, i)
                // layoutDecorated then places the child at the adapter's size, whatever its
                // measured size is.
                measureChild(child, 0, 0)

                val layoutLeft   = paddingLeft + left
                // Subtracting scrollOffset converts content coordinates to screen coordinates.
                val layoutTop    = paddingTop + top - scrollOffset
                val layoutRight  = paddingLeft + right
                val layoutBottom = paddingTop + bottom - scrollOffset

                layoutDecorated(child, layoutLeft, layoutTop, layoutRight, layoutBottom)
            }

            if (i + 1 < itemCount) {
                val nextSize = strategy.getItemSize(i + 1, Size(availableWidth, availableHeight))
                val nextSpacing = strategy.getSpacing(i + 1, Size(availableWidth, availableHeight))
                // Wrapping depends on the next item's width. For example, right 300 plus next
                // width 200 exceeds 480, so the next item starts a new row below the lowest
                // bottom of this row.
                if (right + (nextSpacing?.horizontal ?: defaultSpacing) + nextSize.width > availableWidth) {
                    xPos  = 0
                    // rowBottom is never reset, so it holds the lowest bottom seen so far, and
                    // each new row starts below every item already placed.
                    yPos = rowBottom + (nextSpacing?.vertical ?: defaultSpacing)
                } else {
                    xPos = right + (nextSpacing?.horizontal ?: defaultSpacing)
                    yPos = top
                }
            } else {
                xPos = 0
                // After the last item, yPos is the content height plus its trailing vertical
                // spacing, and it becomes contentHeight.
                yPos = rowBottom + (spacing?.vertical ?: defaultSpacing)
            }
        }

        contentHeight = yPos
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        recycler ?: return 0
        val viewHeight = height - (paddingTop + paddingBottom)
        // Content that fits in the view consumes no scroll.
        if (viewHeight > contentHeight) return 0

        // Upward scroll stops at offset 0, e.g. scrollOffset 30 with dy -50 consumes -30; downward
        // scroll stops when viewportEnd reaches contentHeight, e.g. viewportEnd 900 with dy 150
        // and contentHeight 1000 consumes 100.
        return if (dy < 0) {
            val newOffset = (scrollOffset + dy).coerceAtLeast(0)
            val consumed  = newOffset - scrollOffset
            scrollOffset  = newOffset
            viewportEnd   = scrollOffset + viewHeight
            layoutItems(recycler)
            consumed
        } else {
            val newEnd = (viewportEnd + dy).coerceAtMost(contentHeight)
            val consumed = newEnd - viewportEnd
            viewportEnd = newEnd
            scrollOffset = viewportEnd - viewHeight
            layoutItems(recycler)
            consumed
        }
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

    override fun onMeasure(
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State,
        widthSpec: Int,
        heightSpec: Int
    ) {
        super.onMeasure(recycler, state, widthSpec, heightSpec)
        val viewHeight = height - (paddingTop + paddingBottom)
        // Keeps viewportEnd in step with the measured height for the next layout pass.
        viewportEnd = scrollOffset + viewHeight
    }

    override fun requestChildRectangleOnScreen(
        parent: RecyclerView,
        child: View,
        rect: Rect,
        immediate: Boolean,
        focusedChildVisible: Boolean
    ): Boolean {
        // Extending the rect 48 dip upward makes the parent scroll so that space is left above a
        // focused item.
        rect.top -= DimensionUtils.dipToPx(48)
        return super.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible)
    }
}
