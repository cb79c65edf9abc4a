/*
 * Binds a today item. It shows the tv_today label and the day of month, for example 7 rather than
 * 07. A view missing from the layout is skipped, since both lookups are nullable.
 */
package com.talletia.iptvclient.android.idmnc.custom.customviews.slidercalendar

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R

class SliderItemTodayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val tvItem: TextView? = itemView.findViewById(R.id.tv_item)
    val tvToday: TextView? = itemView.findViewById(R.id.tv_today)

    @SuppressLint("SetTextI18n")
    fun bindViews(dateItem: DateItem) {
        tvToday?.visibility = View.VISIBLE
        tvItem?.text = dateItem.date.dayOfMonth.toString()
    }
}
