/*
 * Binds a normal day by showing only its day of month. tv_today is never touched here, so it keeps
 * whatever visibility the layout gives it.
 */
package com.talletia.iptvclient.android.idmnc.custom.customviews.slidercalendar

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R

class SliderItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val tvItem: TextView? = itemView.findViewById(R.id.tv_item)

    @SuppressLint("SetTextI18n")
    fun bindViews(dateItem: DateItem) {
        tvItem?.text = dateItem.date.dayOfMonth.toString()
    }
}
