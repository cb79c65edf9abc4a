/*
 * Lists search history strings, showing at most the first three. A tap on a row or on its delete
 * button reports that row's text to the listener. The adapter only reads the caller's list by
 * position.
 */
package com.talletia.iptvclient.android.idmnc.adapters.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.databinding.ItemHistorySearchBinding

class HistorySearchAdapter(private val data: List<String>, private val listener: OnItemClickListener) :
    RecyclerView.Adapter<HistorySearchAdapter.HistorySearchHolder>() {


    class HistorySearchHolder(private val binding: ItemHistorySearchBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindView(item: String, listener: OnItemClickListener) {
            binding.tvHistoryTitle.text = item

            binding.lytHistorySearch.setOnClickListener {
                listener.onHistoryClicked(item)
            }

            // Delete only notifies the listener; the adapter does not remove the item from data
            // itself.
            binding.btnDeleteItem.setOnClickListener {
                listener.onDeleteItemClicked(item)
            }
        }

    }

    interface OnItemClickListener {
        fun onHistoryClicked(item: String)
        fun onDeleteItemClicked(item: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistorySearchHolder {
        val binding =
            ItemHistorySearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HistorySearchHolder(binding)
    }

    override fun onBindViewHolder(holder: HistorySearchHolder, position: Int) {
        holder.bindView(data[position], listener)
    }

    override fun getItemCount(): Int {
        // Caps the count at three, because size minus (size - 3) is always 3. For example, 7
        // entries give a diff of 4 and a count of 3, so only positions 0 to 2 are ever bound.
        return if (data.size > 3) {
            val diff = data.size - 3
            data.size - diff
        } else {
            data.size
        }
    }
}
