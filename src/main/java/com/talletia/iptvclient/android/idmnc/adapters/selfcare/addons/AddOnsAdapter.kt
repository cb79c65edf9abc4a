package com.talletia.iptvclient.android.idmnc.adapters.selfcare.addons

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.databinding.ItemAddOnsBinding
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.toCurrency
import id.cyvobex.network.api.response.DataResponseAddOnsSelfCare

/**
 * Lists add-on packages. The list may be declared null, but getItemCount and onBindViewHolder
 * force it non-null, so a null list throws as soon as RecyclerView asks for the count.
 */
class AddOnsAdapter(
    private val channelList: List<DataResponseAddOnsSelfCare>?,
    private val listener:(DataResponseAddOnsSelfCare) -> (Unit)
) : RecyclerView.Adapter<AddOnsAdapter.AddOnsListViewHolder>() {


    inner class AddOnsListViewHolder(private val binding: ItemAddOnsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: DataResponseAddOnsSelfCare, listener: (DataResponseAddOnsSelfCare) -> Unit) {
            binding.apply {
                name.text = item.packageName
                // If listChannelSelfcare is null, the text reads "0 Channels".
                description.text =  "${item.listChannelSelfcare?.size ?: 0} Channels"
                if (!item.price.isNullOrEmpty()){
                    // price is a string, so a value that is not a whole number, such as "10.5",
                    // makes toInt throw. When price is null or empty, tvPrice is cleared, so a
                    // recycled row does not keep the previous row's price.
                    tvPrice.text = item.price!!.toInt().toCurrency(itemView.context.getLanguage())
                } else {
                    tvPrice.text = ""
                }
            }

            // A new click listener replaces the old one on each bind, so a recycled view reports
            // only the item it is currently bound to.
            itemView.setOnClickListener {
                listener(item)
            }

        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddOnsListViewHolder {
        val binding =
            ItemAddOnsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AddOnsListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AddOnsListViewHolder, position: Int) =
        holder.bind(channelList!![position], listener)

    override fun getItemCount() = channelList!!.size

}
