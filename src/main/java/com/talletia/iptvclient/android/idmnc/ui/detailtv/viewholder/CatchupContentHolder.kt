/*
 * A RecyclerView adapter that shows up to four programme guide entries as catch-up rows and hands
 * taps to a CatchupAdapter.OnEpgItemClickListener. Each bind sets the row background from the
 * selection flag, dims the icon and text when the entry is neither live nor playable, and shows
 * the title with a "start - end" line. The list reference is fixed at construction.
 */
package com.talletia.iptvclient.android.idmnc.ui.detailtv.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.databinding.ItemHolderCatchupBinding
import com.talletia.iptvclient.android.idmnc.ui.detailtv.adapter.CatchupAdapter

import id.cyvobex.network.models.legacy.EPGItem

class CatchupContentHolder(
    val context:Context,
    val epgList:List<EPGItem>,
    private val listener: CatchupAdapter.OnEpgItemClickListener
):RecyclerView.Adapter<CatchupContentHolder.ItemViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemHolderCatchupBinding.inflate(LayoutInflater.from(parent.context),parent,false)
       return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(epgList[position])
    }

    // Shows at most four items
    override fun getItemCount(): Int {
        // With six entries this returns 4, so positions 4 and 5 are never bound; with three
        // entries it returns 3.
        return if(epgList.size<=4){
            epgList.size
        }else{
            4
        }
    }

    inner class ItemViewHolder(val binding: ItemHolderCatchupBinding):RecyclerView.ViewHolder(binding.root){
        fun bind(data:EPGItem){
            // Only an exact true counts as selected, so null is treated as unselected; both
            // branches set a background because recycled rows would otherwise keep the previous
            // row's highlight.
            if (data.isSelected == true) {
                itemView.setBackgroundResource(R.drawable.background_item_epg)
            } else {
                itemView.setBackgroundResource(android.R.color.transparent)
            }
            // The row is dimmed only when both flags are exactly false; if either is null or true,
            // the normal colour is used.
            if (data.isLive == false && data.isPlayable == false) {
                binding.ivCatchup.setColorFilter(ContextCompat.getColor(context, R.color.grey_tier_9))
                binding.tvTitleCatchup.setTextColor(ContextCompat.getColor(context, R.color.grey_tier_9))
                binding.tvDurationCatchup.setTextColor(ContextCompat.getColor(context, R.color.grey_tier_9))
            } else {
                binding.ivCatchup.setColorFilter(ContextCompat.getColor(context, R.color.grey_50))
                binding.tvTitleCatchup.setTextColor(ContextCompat.getColor(context, R.color.grey_50))
                binding.tvDurationCatchup.setTextColor(ContextCompat.getColor(context, R.color.grey_50))
            }

            binding.tvTitleCatchup.text = data.title
            // Start and end are inserted as they are through %s, with no time parsing.
            binding.tvDurationCatchup.text = String.format("%s - %s",data.start,data.end)

            // The live and playable branches make the same call, so only entries where neither
            // flag is true, null included, reach onPlayClicked.
            itemView.setOnClickListener{
                if (data.isLive == true) {
                    listener.onTitleClicked(data, true, false)
                } else if (data.isPlayable == true){
                    listener.onTitleClicked(data, true, false)
                } else {
                    listener.onPlayClicked(data, false)
                }
            }
        }
    }
}
