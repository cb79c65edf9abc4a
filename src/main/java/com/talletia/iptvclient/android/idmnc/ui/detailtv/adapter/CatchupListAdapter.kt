/*
 * Wraps the catchup schedule in a single section row that holds a title, a see-more link and a
 * nested vertical list. Assigning epgList rebinds that row. The rebind builds a new
 * CatchupContentHolder from the current list and the shared item-click listener.
 */
package com.talletia.iptvclient.android.idmnc.ui.detailtv.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.databinding.ItemCatchupListBinding
import com.talletia.iptvclient.android.idmnc.ui.detailtv.viewholder.CatchupContentHolder
import id.cyvobex.network.models.legacy.EPGItem

class CatchupListAdapter(private val context: Context,private val listener: OnClickEventSchedule, private val clickListener: CatchupAdapter.OnEpgItemClickListener) : RecyclerView.Adapter<CatchupListAdapter.ItemViewHolder>() {

    /**
     * Setting this only triggers a rebind of the one row; the entries themselves reach the screen
     * through the nested adapter built in bind.
     */
    var epgList: List<EPGItem> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemCatchupListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind()
    }

    /**
     * Always one row whatever the size of epgList, so an empty list still shows the section header
     * and the see-more link.
     */
    override fun getItemCount(): Int = 1

    inner class ItemViewHolder(val binding: ItemCatchupListBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            binding.apply {
                // A new adapter is created on each bind, so the nested list shows epgList as it is
                // at that moment.
                val adapter = CatchupContentHolder(context, epgList,clickListener)
                tvTitleCatchup.text = context.getString(R.string.text_catchup)
                tvSeeMore.apply {
                    isClickable = true
                    isFocusable = true
                    // The see-more link goes to OnClickEventSchedule, while taps on items go to
                    // clickListener through the nested adapter.
                    setOnClickListener {
                        listener.onScheduleClicked()
                    }
                }
                rvCatchup.apply {
                    setHasFixedSize(true)
                    layoutManager = LinearLayoutManager(context,RecyclerView.VERTICAL,false)
                    this.adapter = adapter
                    // Leaves scrolling to the outer container instead of the nested list.
                    isNestedScrollingEnabled = false
                }
            }
        }
    }
    interface OnClickEventSchedule {
        fun onScheduleClicked()
    }
}
