/*
 * Shows one fixed row. The outer adapter reports a single item, whose holder picks the title by
 * language, hides see-more and sets a nested horizontal adapter of PopularChannel posters. Each
 * poster tap goes to the ChannelAdapter.OnContentClickListener with the channel id, the type
 * "Channel", the content core id, false and the row title.
 */
package com.talletia.iptvclient.android.idmnc.adapters.content

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.databinding.ItemListPopularTvBinding
import com.talletia.iptvclient.android.idmnc.databinding.ItemTvChannelListBinding
import com.talletia.iptvclient.android.idmnc.helpers.recycler.ContentItemDecoration
import id.cyvobex.network.models.nextgen.recommendation.PopularChannel
import id.cyvobex.network.models.nextgen.recommendation.TVChannel

/**
 * The popular-channels row of the channel page: the cluster title in the app language ("id" gives
 * the Indonesian title) over the popular channels side by side. A tapped channel opens as a
 * Channel content through the listener, without auto-play.
 */
class PopularContentAdapter(
    private val tvChannel: TVChannel,
    private val language: String,
    private val isTablet: Boolean,
    private val context: Context,
    private val listener: ChannelAdapter.OnContentClickListener?
) : RecyclerView.Adapter<PopularContentAdapter.PopularHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopularHolder {
        val binding = ItemTvChannelListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PopularHolder(binding)
    }

    override fun onBindViewHolder(holder: PopularHolder, position: Int) {
        holder.bind()
    }

    /**
     * Always one row, even with no recommendations; in that case the row shows a title and no
     * posters.
     */
    override fun getItemCount(): Int = 1

    inner class PopularHolder(val binding: ItemTvChannelListBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Runs once per holder rather than per bind, so a recycled holder does not get a second
         * item decoration.
         */
        init {
            binding.rvChannel.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.rvChannel.addItemDecoration(ContentItemDecoration(context))
            binding.rvChannel.isNestedScrollingEnabled = false
        }

        fun bind() {
            // Any value other than "id", such as "en" or "fr", selects the English title.
            val title = if (language == "id") tvChannel.title.id else tvChannel.title.en
            binding.tvTitleChannel.text = title
            binding.tvSeeMore.visibility = View.GONE
            // A new inner adapter is made on every bind, and the chosen title becomes the cluster
            // name sent with each tap.
            binding.rvChannel.adapter = ChannelItemAdapter(tvChannel.recommendations, title)
        }
    }

    private inner class ChannelItemAdapter(
        private val channels: List<PopularChannel>,
        private val clusterName: String
    ) : RecyclerView.Adapter<ChannelItemAdapter.ChannelHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelHolder {
            // Inner items use the popular-tv poster layout, not the channel list layout.
            val binding = ItemListPopularTvBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ChannelHolder(binding)
        }

        override fun onBindViewHolder(holder: ChannelHolder, position: Int) {
            holder.bind(channels[position])
        }

        override fun getItemCount(): Int = channels.size

        inner class ChannelHolder(val binding: ItemListPopularTvBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(channel: PopularChannel) {
                binding.posterView.setPosterView(channel.imageUrl)
                binding.posterView.setOnClickListener {
                    // Both ids are converted to text with toString; for example, a channelId of 12
                    // is sent as "12".
                    listener?.onContentClicked(
                        channel.channelId.toString(), "Channel",
                        channel.contentCoreId.toString(), false, clusterName
                    )
                }
            }
        }
    }
}
