/*
 * A RecyclerView adapter that shows posters as circular items, capped at nine, and reports taps by
 * content id. Data arrives only through addNineData, which may first pass the list to
 * ContinuousContentUtils.removeCompletedCWItem, then truncates it and redraws every row. Taps go
 * to the listener set by setOnContentClickListener, and until one is set they do nothing.
 */
package com.talletia.iptvclient.android.idmnc.ui.detailtv.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.talletia.iptvclient.android.idmnc.databinding.ItemListPopularTvBinding
import com.talletia.iptvclient.android.idmnc.helpers.content.ContinuousContentUtils

import id.cyvobex.network.models.legacy.Poster

class TvChannelContentHolder(private val context: Context) : RecyclerView.Adapter<TvChannelContentHolder.ItemViewHolder>() {
    private var contents:List<Poster> = listOf()
    private var listener:OnContentClickListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
       val binding = ItemListPopularTvBinding.inflate(LayoutInflater.from(parent.context),parent,false)
       return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(contents[position])
    }

    override fun getItemCount(): Int {
        return contents.size
    }
    // Keeps at most the first nine posters
    fun addNineData(posters: List<Poster>){
        // Only the first poster decides whether the list is pruned, and it is pruned only when
        // that poster has a non-null, non-empty lastTime.
        if(posters.isNotEmpty() && posters[0].lastTime != null && posters[0].lastTime != ""){
            ContinuousContentUtils.removeCompletedCWItem(posters)
        }
        // With twelve posters, the first nine are kept; with nine or fewer, the list is used as it
        // is.
        contents = if(posters.size>9){
            posters.subList(0,9)
        }else{
            posters
        }
        notifyDataSetChanged()
    }
    inner class ItemViewHolder(val binding: ItemListPopularTvBinding):RecyclerView.ViewHolder(binding.root){
        fun bind(data:Poster){
            binding.posterView.setPosterCircleWithBackground(data)
            if (data.durationMinute != "") {
                if (data.lastTime != "") {
                }
            }

            itemView.setOnClickListener{
                listener?.onContentClicked(data.contentCoreId)
            }
        }
    }

    interface OnContentClickListener{
        fun onContentClicked(contentId:String)
    }
    /**
     * A null argument leaves any earlier listener in place, so this call cannot clear it.
     */
    fun setOnContentClickListener(listener: OnContentClickListener?){
        listener?.let {
            this.listener = listener
        }
    }
}
