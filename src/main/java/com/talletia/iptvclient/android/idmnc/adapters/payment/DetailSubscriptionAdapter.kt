/*
 * Lists subscription bundles as numbered titles. The list is fixed at construction, each row's
 * number comes from its layout position, and replaceData only changes the stored isSeeMore flag
 * and redraws the rows.
 */
package com.talletia.iptvclient.android.idmnc.adapters.payment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.databinding.ItemDetailNewSubBinding
import id.cyvobex.network.api.response.Bundles

class DetailSubscriptionAdapter(private var bundles : List<Bundles>): RecyclerView.Adapter<DetailSubscriptionAdapter.DetailSubsViewHolder>() {

    /**
     * Set by replaceData; bind does not read it.
     */
    private var isSeeMore = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailSubsViewHolder {
        val binding = ItemDetailNewSubBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DetailSubsViewHolder(binding)
    }

    inner class DetailSubsViewHolder(private val binding: ItemDetailNewSubBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Bundles) {
            // A bundle with an empty name shows a blank number and title.
            if(item.name.isNotEmpty()) {
                // The position counts from zero, so the third row shows "3. " before its name.
                binding.tvNumber.text = "${layoutPosition + 1}. "
                binding.tvTitleData.text = item.name
            } else {
                binding.tvNumber.text = ""
                binding.tvTitleData.text = ""
            }
        }
    }

    override fun getItemCount(): Int {
        return bundles.size
    }

    override fun onBindViewHolder(holder: DetailSubsViewHolder, position: Int) {
        holder.bind(bundles[position])
    }

    /**
     * The bundle list is not touched here; only the flag changes before every row is redrawn.
     */
    fun replaceData(isSeeMore: Boolean) {
        this.isSeeMore = isSeeMore
        notifyDataSetChanged()
    }
}
