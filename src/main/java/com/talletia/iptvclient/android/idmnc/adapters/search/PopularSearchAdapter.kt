/*
 * Shows posters for popular searches, capped at fifteen, and passes the tapped Poster to the
 * listener. Each holder binds the poster view and sets a click handler on the parent container.
 */
package com.talletia.iptvclient.android.idmnc.adapters.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.databinding.ItemHolderContentBinding
import id.cyvobex.network.models.legacy.Poster

class PopularSearchAdapter(private val data: List<Poster>, private val listener: OnItemClickListener):
    RecyclerView.Adapter<PopularSearchAdapter.PopularSearchHolder>() {

    class PopularSearchHolder(private val binding: ItemHolderContentBinding): RecyclerView.ViewHolder(binding.root){
        fun bindView(item: Poster, listener: OnItemClickListener) {

            binding.posterViewGroup.setPosterView(item, false, false, false, false)

            binding.parentPoster.setOnClickListener {
                listener.onContentClicked(item)
            }
        }
    }

    interface OnItemClickListener {
        fun onContentClicked(poster: Poster)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopularSearchHolder {
        val binding = ItemHolderContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PopularSearchHolder(binding)
    }

    override fun onBindViewHolder(holder: PopularSearchHolder, position: Int) {
        holder.bindView(data[position], listener)
    }

    override fun getItemCount(): Int {
        // More than 14 entries means at least 15, so the count is fixed at 15. For example, 20
        // posters bind positions 0 to 14, while 14 posters are all shown.
        return if (data.size > 14){
            15
        } else {
            data.size
        }
    }
}
