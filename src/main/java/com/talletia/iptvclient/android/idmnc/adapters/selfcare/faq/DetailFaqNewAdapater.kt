/*
 * Lists the questions of one FAQ category. Each question with a title is numbered from its row
 * position. A tapped question is passed to the listener lambda. The divider depends on the
 * isLastIndex flag, which the enclosing category row sets before it creates this adapter.
 */
package com.talletia.iptvclient.android.idmnc.adapters.selfcare.faq

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.databinding.ItemDetailFaqTwoBinding
import id.cyvobex.network.api.response.ResponseFaqList

class DetailFaqNewAdapater(
    private val faqList: List<ResponseFaqList>?,
    private val listener: (ResponseFaqList) -> Unit
) : RecyclerView.Adapter<DetailFaqNewAdapater.DetailFaqListNewViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailFaqListNewViewHolder {
        val binding = ItemDetailFaqTwoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DetailFaqListNewViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DetailFaqListNewViewHolder, position: Int) {
        val sub = faqList!![position]
        holder.bind(sub, listener)
    }

    override fun getItemCount(): Int {
        return faqList!!.size
    }

    inner class DetailFaqListNewViewHolder(private val binding: ItemDetailFaqTwoBinding) :
            RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ResponseFaqList, listener: (ResponseFaqList) -> Unit) {
            // A question with an empty or null title shows a blank number and title.
            if (!item.title.isNullOrEmpty()) {
                // The number comes from the row's layout position, not from the data. Example:
                // layoutPosition 0 shows "1. " and layoutPosition 4 shows "5. ".
                binding.tvNumber.text = (layoutPosition + 1).toString() + ". "
                binding.tvTitleFaqTwo.text = item.title
            } else {
                binding.tvNumber.text = ""
                binding.tvTitleFaqTwo.text = ""
            }
            // The divider is hidden on the last row and shown on every other row.
            binding.view.visibility = if (item.isLastIndex) View.GONE else View.VISIBLE
            // The listener is set on every bind, so a recycled row always reports the question it
            // currently shows.
            itemView.setOnClickListener {
                listener(item)
            }
        }
    }
}
