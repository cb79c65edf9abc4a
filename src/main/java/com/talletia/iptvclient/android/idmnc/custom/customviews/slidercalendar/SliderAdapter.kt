/*
 * Feeds DateItems to the slider. isToday picks both the view type and the cast in
 * onBindViewHolder, so the two must agree. Changing an item's isToday without a notify can hand a
 * holder of the other class to the wrong cast. Clicks pass the item view to callback.
 */
package com.talletia.iptvclient.android.idmnc.custom.customviews.slidercalendar

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R

private const val NORMAL_TYPE = 0
private const val TODAY_TYPE = 1
class SliderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface Callback {
        fun onItemClicked(view: View)
    }

    var callback: Callback? = null
    private val data = mutableListOf<DateItem>()
    /**
     * One listener is shared by every item view. Clicks are dropped while callback is null.
     */
    private val clickListener = View.OnClickListener {
        it?.let { callback?.onItemClicked(it) }
    }

    /**
     * Both holder classes inflate the same layout. The else branch is never reached, since
     * getItemViewType returns only 0 or 1.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_slider_item, parent, false)
        view.setOnClickListener(clickListener)
        return when (viewType) {
            NORMAL_TYPE -> {
                SliderItemViewHolder(view)
            }
            TODAY_TYPE -> {
                SliderItemTodayViewHolder(view)
            }
            else -> SliderItemViewHolder(view)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (data[position].isToday) TODAY_TYPE else NORMAL_TYPE
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        data[position].let {
            if (it.isToday) {
                (holder as SliderItemTodayViewHolder).bindViews(it)
            } else {
                (holder as SliderItemViewHolder).bindViews(it)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<DateItem>) {
        // Copies the items into the adapter's own list, so later edits to the caller's list have
        // no effect until setData is called again.
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }

}
