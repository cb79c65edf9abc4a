/*
 * Horizontal day strip around a RecyclerView. The caller must call setLayoutManager and setAdapter
 * before scrolling. The side padding and the snap-to-start scroller work together so that the
 * target item ends up near the middle.
 */
package com.talletia.iptvclient.android.idmnc.custom.customviews.slidercalendar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.databinding.LayoutCalendarSliderBinding
import com.talletia.iptvclient.android.idmnc.utils.SizeUtils

class CalendarSlider : ConstraintLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val binding = LayoutCalendarSliderBinding.inflate(LayoutInflater.from(context), this, true)
    private lateinit var smoothScroller: RecyclerView.SmoothScroller
    private lateinit var layoutManager: RecyclerView.LayoutManager

    init {
        // One scroller instance is reused for every scrollTo(Int) call. Its target's start edge
        // lands at the left padding edge, that is, 30dp left of centre.
        smoothScroller = object : LinearSmoothScroller(context) {
            override fun getHorizontalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }
    }

    private fun insertPadding(w: Int) {
        // Example: w = 1080 with convertDpToPx giving 90 yields 540 - 90 = 450 px of padding on
        // each side.
        val sliderPadding = w / 2 - SizeUtils.convertDpToPx(context, 30f)
        binding.rvCalendar.setPadding(sliderPadding, 0, sliderPadding, 0)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        insertPadding(w)
        super.onSizeChanged(w, h, oldw, oldh)
    }

    /**
     * Must run before scrollTo(Int), because the delayed runnable reads the lateinit
     * layoutManager.
     */
    fun setLayoutManager(sliderLayoutManager: RecyclerView.LayoutManager) {
        this.layoutManager = sliderLayoutManager
        binding.rvCalendar.layoutManager = sliderLayoutManager
    }

    fun setAdapter(sliderAdapter: SliderAdapter) {
        binding.rvCalendar.adapter = sliderAdapter
    }

    /**
     * A null view is ignored. This uses RecyclerView's default smooth scroll, not the
     * snap-to-start scroller.
     */
    fun scrollTo(view: View?) {
        view?.let {
            binding.rvCalendar.smoothScrollToPosition(binding.rvCalendar.getChildLayoutPosition(it))
        }
    }

    fun scrollTo(pos: Int) {
        // smooth-scroll to the position after a 500 ms delay
        binding.rvCalendar.postDelayed({
            smoothScroller.targetPosition = pos
            layoutManager.startSmoothScroll(smoothScroller)
        }, 500)
    }
}
