/*
 * Lays out calendar items in one horizontal row, snaps a child to the center after each fling, and
 * shrinks every child by its distance from that center on each layout and scroll. When scrolling
 * goes idle, it finds the child nearest the center and passes that child's layout position to the
 * callback. That happens only if the position differs from the last one reported. The RecyclerView
 * reference is captured when the manager is attached to the window, and the idle handler depends
 * on it, so scroll events must come after attachment.
 */
package com.talletia.iptvclient.android.idmnc.custom.customviews.slidercalendar

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.sqrt

class SliderLayoutManager(context: Context) : LinearLayoutManager(context) {

    interface OnItemSelectedListener {

        fun onItemSelected(layoutPosition: Int)
    }

    /**
     * Receives a position only after scrolling settles, and never the same position twice in a
     * row.
     */
    var callback: OnItemSelectedListener? = null


    /**
     * Assigned in onAttachedToWindow; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView: RecyclerView


    /**
     * -1 means nothing has been reported yet, so the first settled position is always reported.
     */
    private var lastPosition = -1

    private val linearSnapHelper = LinearSnapHelper()


    init {
        orientation = HORIZONTAL
        lastPosition = -1
    }


    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        recyclerView = view!!

        recyclerView.setHasFixedSize(true)

        // Snapping makes a fling come to rest with a child centered, which the idle handler then
        // reports as selected.
        linearSnapHelper.attachToRecyclerView(recyclerView)


    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        // Rescales after every layout, so items are already sized before the first scroll.
        scaleDownView()


    }

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler?,
        state: RecyclerView.State?
    ): Int {
        // Returning the consumed distance lets RecyclerView stop at the list ends; vertical
        // orientation consumes nothing.
        return if (orientation == HORIZONTAL) {
            val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
            scaleDownView()
            scrolled
        } else {
            0
        }
    }

    // Shrinks each child according to its distance from the horizontal center
    private fun scaleDownView() {
        val maxDistance = width / 2.0f
        val scaleDownFactor = 0.7f
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child != null) {
                val childCenterX = (getDecoratedRight(child) + getDecoratedLeft(child)) / 2.0f
                val distanceFromCenter = abs(maxDistance - childCenterX)
                // With width 1000, a child centered at 500 keeps scale 1, and one centered at 250
                // gives sqrt(0.25)=0.5, so 1-0.35=0.65.
                val scale = 1 - sqrt(distanceFromCenter / width) * scaleDownFactor
                // A zero width makes 0/0, which is NaN, so the child's scale is left unchanged.
                if (!scale.isInfinite() && !scale.isNaN()) {
                    child.scaleX = scale
                    child.scaleY = scale
                }
            }
        }
    }


    // Once scrolling stops, reports the child closest to the center as the selected item
    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)

        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            val recyclerViewCenterX = getRecyclerViewCenterX()
            // Any child nearer than the full width can win; on a tie the earlier child is kept.
            var minDistance = recyclerView.width


            var position = -1
            for (i in 0 until recyclerView.childCount) {
                val child = recyclerView.getChildAt(i)


                val childCenterX = getDecoratedLeft(child) +
                        ((getDecoratedRight(child) - getDecoratedLeft(child)) / 2)

                val newDistance = abs(childCenterX - recyclerViewCenterX)
                if (newDistance < minDistance) {
                    minDistance = newDistance
                    position = recyclerView.getChildLayoutPosition(child)

                }
            }

            // Stays -1 when there are no children, and nothing is reported.
            if (position != -1) {
                if (lastPosition != position) {

                    lastPosition = position
                    callback?.onItemSelected(position)
                }
            }
        }
    }

    private fun getRecyclerViewCenterX(): Int {
        return (recyclerView.right - recyclerView.left) / 2 + recyclerView.left
    }
}
