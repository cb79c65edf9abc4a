/*
 * Shows a fixed list of Poster recommendations in a RecyclerView. Each row inflates
 * ItemHolderContentBinding, draws the poster through posterViewGroup, and forwards taps on
 * parentPoster to the listener with that row's Poster. The list is kept as given, and the item
 * count is its size.
 */
package com.talletia.iptvclient.android.idmnc.ui.detailmovie.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.talletia.iptvclient.android.idmnc.databinding.ItemHolderContentBinding

import id.cyvobex.network.models.legacy.Poster

class ListRecommendAdapter(
        private val recommendationList: List<Poster>,
        private val listener: OnItemClickListener
) : RecyclerView.Adapter<ListRecommendAdapter.RecommendationViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendationViewHolder {
        val binding = ItemHolderContentBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
        return RecommendationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecommendationViewHolder, position: Int) {
        holder.bindView(recommendationList[position])
    }

    override fun getItemCount() = recommendationList.size

    /**
     * The holder is inner so that it can reach the adapter's listener.
     */
    inner class RecommendationViewHolder(
            private val binding: ItemHolderContentBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bindView(item: Poster) {
            binding.posterViewGroup.setPosterView(item, false, false, false, false)
            // Each bind replaces the previous click listener, so a recycled holder always reports
            // the item it currently shows.
            binding.parentPoster.setOnClickListener {
                listener.onContentClicked(item)
            }
        }
    }

    interface OnItemClickListener {
        fun onContentClicked(poster: Poster)
    }
}
