/*
 * Shows FAQ category titles as a flat, single-level list. Tapping a row hands that row's
 * ResponseCategoryFaq to the listener lambda, so the caller decides what opening a category means.
 */
package com.talletia.iptvclient.android.idmnc.adapters.selfcare.faq

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.databinding.ItemFaqBinding
import id.cyvobex.network.api.response.ResponseCategoryFaq

class FaqSelfCareAdapter(
  private val channelList: List<ResponseCategoryFaq>?,
  private val listener: (ResponseCategoryFaq) -> Unit
) :
    RecyclerView.Adapter<FaqSelfCareAdapter.FaqListViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaqListViewHolder {
        val binding = ItemFaqBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FaqListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FaqListViewHolder, position: Int) {
        // The listener passed to the constructor is shared by every row. Each row passes it only
        // its own category.
        holder.bind(channelList!![position], listener)
    }

    override fun getItemCount(): Int = channelList!!.size

    inner class FaqListViewHolder(private val binding: ItemFaqBinding) :
      RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ResponseCategoryFaq, listener: (ResponseCategoryFaq) -> Unit) {
            binding.tvFaqName.text = item.categoryTitle
            // The listener is set again on every bind, so a reused holder reports the category it
            // currently shows, not the one it showed before.
            itemView.setOnClickListener {
                listener(item)
            }
        }
    }
}
