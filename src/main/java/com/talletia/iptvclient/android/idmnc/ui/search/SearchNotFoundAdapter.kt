/*
 * Lists posters in a RecyclerView from a fixed list given at construction, capping the count at
 * fifteen. Each holder draws one poster and forwards a tap on it to the shared OnItemClickListener
 * along with that poster.
 */
package com.talletia.iptvclient.android.idmnc.ui.search

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.talletia.iptvclient.android.idmnc.databinding.ItemHolderContentSearchBinding

import id.cyvobex.network.models.legacy.Poster

class SearchNotFoundAdapter(
    private val data: List<Poster>,
    private val listener: OnItemClickListener,
) :
    RecyclerView.Adapter<SearchNotFoundAdapter.PopularSearchHolder>() {

    class PopularSearchHolder(private val binding: ItemHolderContentSearchBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindView(item: Poster, listener: OnItemClickListener) {
            binding.posterView.setPosterView(item, false, false, false, false)

            binding.posterView.setOnClickListener {
                listener.onContentClicked(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopularSearchHolder {
        val binding =
            ItemHolderContentSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PopularSearchHolder(binding)
    }

    override fun onBindViewHolder(holder: PopularSearchHolder, position: Int) {
        // getItemCount never exceeds data.size, so position is always a valid index here.
        holder.bindView(data[position], listener)
    }

    // Shows at most 15 items
    override fun getItemCount(): Int {
        // Works like min(size, 15): 10 items give 10, 15 give 15, and 40 give 15.
        return if (data.size > 14) 15 else data.size
    }

    interface OnItemClickListener {
        fun onContentClicked(poster: Poster)
    }
}
