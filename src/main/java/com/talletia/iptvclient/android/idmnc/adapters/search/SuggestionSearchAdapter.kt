/*
 * Shows search suggestion strings, one row for each entry in data with no cap, and reports the
 * text of the tapped row to the listener.
 */
package com.talletia.iptvclient.android.idmnc.adapters.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.databinding.ItemSuggestionsBinding

class SuggestionSearchAdapter(private val data: List<String>, private val listener: OnItemClickListener) :
    RecyclerView.Adapter<SuggestionSearchAdapter.SuggestionSearchHolder>() {

    class SuggestionSearchHolder(private val binding: ItemSuggestionsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindView(item: String, listener: OnItemClickListener) {
            binding.tvSuggestion.text = item

            // A new listener is set on each bind, so a recycled row never reports the item it
            // showed before.
            binding.lytSuggestionSearch.setOnClickListener {
                listener.onSuggestionClicked(item)
            }
        }

    }

    interface OnItemClickListener {
        fun onSuggestionClicked(item: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionSearchHolder {
        val binding =
            ItemSuggestionsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SuggestionSearchHolder(binding)
    }

    override fun onBindViewHolder(holder: SuggestionSearchHolder, position: Int) {
        holder.bindView(data[position], listener)
    }

    override fun getItemCount(): Int {
        // Every entry is shown, and an empty list yields no rows.
        return data.size
    }
}
