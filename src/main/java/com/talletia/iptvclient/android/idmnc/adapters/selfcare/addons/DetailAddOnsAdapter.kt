/*
 * Lists channels by name and passes a tapped channel to the listener given at construction.
 * RecyclerView inflates rows through onCreateViewHolder and fills them in onBindViewHolder from
 * the list entry at the same position that getItemCount counts.
 */
package com.talletia.iptvclient.android.idmnc.adapters.selfcare.addons

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.databinding.ItemDetailAddOnsBinding
import id.cyvobex.network.api.response.ListChannelSelfCare

class DetailAddOnsAdapter(
    private val listChannels: List<ListChannelSelfCare>?,
    private val listener:(ListChannelSelfCare) -> (Unit)
) : RecyclerView.Adapter<DetailAddOnsAdapter.DetailAddOnsListViewHolder>() {


    inner class DetailAddOnsListViewHolder(private val binding: ItemDetailAddOnsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ListChannelSelfCare, listener: (ListChannelSelfCare) -> Unit) {
            binding.apply {
                tvChannelName.text = item.channelName
            }

            // Set again on each bind, so a recycled row reports the channel it shows now, not the
            // one it was first bound to.
            itemView.setOnClickListener {
                listener(item)
            }

        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailAddOnsListViewHolder {
        val binding =
            ItemDetailAddOnsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DetailAddOnsListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DetailAddOnsListViewHolder, position: Int) =
        holder.bind(listChannels!![position], listener)

    override fun getItemCount() = listChannels!!.size

}
