/*
 * A horizontally scrolling carousel of ad banners that keeps five holder views in a fixed row and
 * rebinds them instead of making a view per item. The middle holder shows the current position,
 * and the others show the positions one and two away on each side, wrapping around the item count.
 * Setting the adapter creates the holders and attaches key handling to the center one. onLayout
 * then records the scroll offset that centers the middle holder, plus two midpoints used as snap
 * thresholds. Touch release and D-pad left/right both go through scrollToPrevious/scrollToNext,
 * which shift the scroll by one item, rebind every holder around the new position and
 * smooth-scroll back to center.
 */
package tv.mirada.iris.uiframework.components.ads

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.core.view.children
import tv.mirada.iris.uiframework.utils.dpToPx

@SuppressLint("ClickableViewAccessibility")
internal class AdsTriptychView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0, 0) {

    /**
     * The five holders stay null until an adapter is set and sit in container in this
     * left-to-right order.
     */
    var leftOuterHolder: AdViewHolder? = null
    var leftHolder: AdViewHolder? = null
    var centerHolder: AdViewHolder? = null
    var rightHolder: AdViewHolder? = null
    var rightOuterHolder: AdViewHolder? = null

    private val scrollView: HorizontalScrollView
    private val container: LinearLayout

    /**
     * These scroll values come from the layout and stay 0 until onLayout computes them; the
     * midpoints lie halfway between the centered offset and the offsets that would center the left
     * or right holder.
     */
    var centerScrollX = INITIAL_VALUE
    var itemWidth = INITIAL_VALUE
    var leftMidpoint = INITIAL_VALUE
    var rightMidpoint = INITIAL_VALUE
    /**
     * Right edge of the outer right holder at the last computation, so onLayout recomputes only
     * when that edge moves.
     */
    var lastRightEdge = INITIAL_VALUE
    /**
     * Split into half margins on each side of every holder inside the adapter setter, so a change
     * takes effect only on the next adapter assignment.
     */
    private var itemMargins: Int = dpToPx(10, resources)

    fun setItemMargins(margins: Int) {
        itemMargins = margins
    }

    /**
     * Normalized index of the bound center item, or the raw value given to position while no
     * adapter exists.
     */
    private var shown = INITIAL_VALUE

    var position: Int
        get() = shown
        set(value) {
            // Without an adapter the value is stored unnormalized; with one, showPosition wraps it
            // into range.
            adapter?.let { showPosition(value) } ?: run { shown = value }
        }

    val viewHolder: AdViewHolder?
        get() = centerHolder

    var onItemChange: (Int) -> Unit = AdsFadeViewOnItemChangeClosure()

    init {
        scrollView = HorizontalScrollView(context, attrs, 0, 0)
        container = LinearLayout(context, attrs, 0, 0)
        scrollView.id = View.generateViewId()
        scrollView.addView(container)
        container.id = View.generateViewId()
        addView(scrollView)

        scrollView.setOnTouchListener { _, event -> onScrollTouch(event) }
        // Passes focus on to the center holder's root, whose key listener handles D-pad
        // left/right.
        scrollView.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) centerHolder?.rootFrame?.requestFocus() }

        // Clipping is turned off so children may draw outside the bounds of container and
        // scrollView.
        container.clipChildren = false
        container.clipToPadding = false
        container.clipToOutline = false
        scrollView.clipChildren = false
        scrollView.clipToPadding = false
        scrollView.clipToOutline = false
    }

    // Binds the five holders around the given position; a single item is shown alone in the center.
    fun showPosition(targetPosition: Int) {
        // Releases first, so holders end up released even when the adapter is missing or empty.
        releaseHolders()
        val ad = adapter ?: return
        if (ad.getItemCount() == 0) return
        if (ad.getItemCount() == 1) {
            // With one item, every target normalizes to 0, and all holders except the center are
            // hidden.
            val normalizedPosition = (ad.getItemCount() + targetPosition) % ad.getItemCount()
            leftOuterHolder?.itemView?.visibility = View.INVISIBLE
            leftHolder?.itemView?.visibility = View.INVISIBLE
            centerHolder?.let {
                it.bind(ad.getBannerItem(normalizedPosition), ad.itemSize, { ad.onPageChange(normalizedPosition) }, ad.placeholderRes)
                it.itemView.visibility = View.VISIBLE
            }
            rightHolder?.itemView?.visibility = View.INVISIBLE
            rightOuterHolder?.itemView?.visibility = View.INVISIBLE
            onItemChange.invoke(normalizedPosition)
            shown = normalizedPosition
            // Restores the opacity that the adapter setter drops to 0 while the holders are
            // rebuilt.
            alpha = 1f
            invalidate()
        } else {
            // Adding the count keeps a negative target in range, e.g. count 5 and target -1 give
            // 4, with leftOuter 2, left 3, right 0, rightOuter 1; it only corrects targets down to
            // -count.
            val normalizedPosition = (ad.getItemCount() + targetPosition) % ad.getItemCount()
            // With count 2 and position 0, the values are leftOuter 0, left 1, right 1 and
            // rightOuter 0, so items repeat across holders.
            val leftOuterPos = (ad.getItemCount() + normalizedPosition - 2) % ad.getItemCount()
            val leftPos = (ad.getItemCount() + normalizedPosition - 1) % ad.getItemCount()
            val rightPos = (normalizedPosition + 1) % ad.getItemCount()
            val rightOuterPos = (normalizedPosition + 2) % ad.getItemCount()
            val defaultType = ad.placeholderRes
            leftOuterHolder?.let {
                // Only the center holder gets a callback that reports the page change; neighbours
                // get AdViewHolderClosure.
                it.bind(ad.getBannerItem(leftOuterPos), ad.itemSize, AdViewHolderClosure, defaultType)
                it.itemView.visibility = View.VISIBLE
            }
            leftHolder?.let {
                it.bind(ad.getBannerItem(leftPos), ad.itemSize, AdViewHolderClosure, defaultType)
                it.itemView.visibility = View.VISIBLE
            }
            centerHolder?.let {
                it.bind(ad.getBannerItem(normalizedPosition), ad.itemSize, { ad.onPageChange(normalizedPosition) }, defaultType)
                it.itemView.visibility = View.VISIBLE
            }
            rightHolder?.let {
                it.bind(ad.getBannerItem(rightPos), ad.itemSize, AdViewHolderClosure, defaultType)
                it.itemView.visibility = View.VISIBLE
            }
            rightOuterHolder?.let {
                it.bind(ad.getBannerItem(rightOuterPos), ad.itemSize, AdViewHolderClosure, defaultType)
                it.itemView.visibility = View.VISIBLE
            }
            onItemChange.invoke(normalizedPosition)
            shown = normalizedPosition
            alpha = 1f
            invalidate()
        }
    }

    fun releaseHolders() {
        leftOuterHolder?.release()
        leftHolder?.release()
        centerHolder?.release()
        rightHolder?.release()
        rightOuterHolder?.release()
    }

    fun scrollToPrevious() {
        // With one item or none, the row does not move.
        if ((adapter?.let { it.getItemCount() } ?: 0) > 1) {
            // Rebinding shifts every item one slot right, so scrolling by +itemWidth first keeps
            // the images where they were on screen; the smooth scroll then animates the previous
            // item into the center.
            scrollView.scrollBy(itemWidth, 0)
            showPosition(shown - 1)
            scrollView.smoothScrollTo(centerScrollX, 0)
        }
    }

    fun scrollToNext() {
        if ((adapter?.let { it.getItemCount() } ?: 0) > 1) {
            // Mirror of scrollToPrevious: items shift one slot left on rebinding, so the scroll
            // drops by itemWidth before animating back to center.
            scrollView.scrollBy(-itemWidth, 0)
            showPosition(shown + 1)
            scrollView.smoothScrollTo(centerScrollX, 0)
        }
    }

    public override fun onDetachedFromWindow() {
        releaseHolders()
        super.onDetachedFromWindow()
    }

    // Once the row is wider than one image, compute the scroll offsets that center each holder.
    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val centerItemView = centerHolder?.itemView ?: return
        // A positive x for the center view means the holders to its left have already been laid
        // out.
        if (centerItemView.x > 0.0f) {
            val outerEdgePx = rightOuterHolder?.let { holder ->
                holder.itemView?.let { view ->
                    view.x.toInt() + view.width
                }
            } ?: 0
            // Recomputes only once the row is wider than one item and its right edge has changed;
            // without an adapter the width compared against is 1.
            if (outerEdgePx > (adapter?.itemSize?.width ?: 1) && lastRightEdge != outerEdgePx) {
                lastRightEdge = rightOuterHolder?.let { holder ->
                    holder.itemView?.let { view ->
                        view.x.toInt() + view.width
                    }
                } ?: 0
                centerHolder?.itemView?.let { centerView ->
                    leftHolder?.itemView?.let { leftView ->
                        rightHolder?.itemView?.let { rightView ->
                            val targetCenterScrollX = (width - centerView.width) / 2
                            val scrollEndPos = centerView.x - targetCenterScrollX
                            val scrollRightWhenStart = rightView.x - targetCenterScrollX
                            itemWidth = centerView.width
                            centerScrollX = scrollEndPos.toInt()
                            leftMidpoint = ((leftView.x - targetCenterScrollX).toInt() + scrollEndPos.toInt()) / 2
                            rightMidpoint = (scrollRightWhenStart.toInt() + scrollEndPos.toInt()) / 2
                        }
                    }
                }
                scrollView.scrollTo(centerScrollX, 0)
            }
        }
    }

    var adapter: AdsAdapter? = null
        set(value) {
            // Assigning the same adapter again changes nothing, and assigning null keeps the old
            // holders.
            if (field != value) {
                field = value
                value?.let { ad ->
                    alpha = 0f
                    releaseHolders()
                    // All five holders use the view type of item 0.
                    val vt = ad.getItemViewType(0)
                    leftOuterHolder = ad.createViewHolder(container, vt)
                    leftHolder = ad.createViewHolder(container, vt)
                    centerHolder = ad.createViewHolder(container, vt)
                    rightHolder = ad.createViewHolder(container, vt)
                    rightOuterHolder = ad.createViewHolder(container, vt)
                    // Clears the views of any earlier adapter before adding the new holders in
                    // left-to-right order.
                    container.removeAllViews()
                    container.addView(leftOuterHolder?.itemView)
                    container.addView(leftHolder?.itemView)
                    container.addView(centerHolder?.itemView)
                    container.addView(rightHolder?.itemView)
                    container.addView(rightOuterHolder?.itemView)
                    // Half on each side gives a full itemMargins gap between neighbours, e.g. 10
                    // px becomes 5 px per side; an odd value loses a pixel to integer division.
                    val itemHalfMargins = itemMargins / 2
                    for (child in container.children) {
                        // Copying the existing params keeps the width and height the holder's view
                        // already had.
                        val targetLayoutParams = LinearLayout.LayoutParams(child.layoutParams)
                        targetLayoutParams.marginStart = itemHalfMargins
                        targetLayoutParams.marginEnd = itemHalfMargins
                        child.layoutParams = targetLayoutParams
                    }
                    centerHolder?.rootFrame?.setOnKeyListener { _, keyCode, event -> onCenterKey(keyCode, event) }
                    // setFocusable(0) is View.NOT_FOCUSABLE, which leaves the center holder as the
                    // only focus target in the row.
                    leftHolder?.rootFrame?.setFocusable(0)
                    rightHolder?.rootFrame?.setFocusable(0)
                    leftOuterHolder?.rootFrame?.setFocusable(0)
                    rightOuterHolder?.rootFrame?.setFocusable(0)
                }
            }
        }

    /**
     * When the finger is lifted, the row snaps to the neighbour whose midpoint was passed, or back
     * to the centered item.
     */
    private fun onScrollTouch(event: MotionEvent): Boolean {
        // Other events return false, so the scroll view still handles dragging itself.
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            val scrollX = scrollView.scrollX
            when {
                scrollX < leftMidpoint -> scrollToPrevious()
                scrollX > rightMidpoint -> scrollToNext()
                else -> scrollView.smoothScrollTo(centerScrollX, 0)
            }
            // Consuming the release keeps the scroll view's own handling of it from running
            // alongside the snap.
            return true
        }
        return false
    }

    /**
     * Left and right on the center item move the row by one banner.
     */
    private fun onCenterKey(keyCode: Int, event: KeyEvent): Boolean {
        // Only ACTION_DOWN events (including repeats) move the row; key-up returns false.
        if (event.action != KeyEvent.ACTION_DOWN) {
            return false
        }
        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                scrollToPrevious()
                true
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                scrollToNext()
                true
            }
            else -> false
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
