package com.talletia.iptvclient.android.idmnc.ui.detailtv.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talletia.iptvclient.android.idmnc.databinding.ItemListTvChannelBinding
import com.talletia.iptvclient.android.idmnc.databinding.ItemTvChannelListBinding
import com.talletia.iptvclient.android.idmnc.helpers.recycler.ContentItemDecoration

import id.cyvobex.network.models.legacy.Channel
import id.cyvobex.network.models.legacy.category.Subcategory
import id.cyvobex.network.models.legacy.player.Player

/**
 * The channel rows under the player of the TV detail screen: one row per subcategory, titled with
 * the subcategory, holding its channels side by side and a see-more control. A null content map
 * shows the rows with no channels.
 */
class TvChannelListAdapter(
    private val context: Context,
    private val subcategories: List<Subcategory>,
    private val content: HashMap<Subcategory, List<Channel>>?,
    private val listener: OnItemSeeMoreClickListener?,
    private val isTablet: Boolean
) : RecyclerView.Adapter<TvChannelListAdapter.SubcategoryHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubcategoryHolder {
        val binding = ItemTvChannelListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SubcategoryHolder(binding)
    }

    override fun onBindViewHolder(holder: SubcategoryHolder, position: Int) {
        holder.bind(subcategories[position])
    }

    override fun getItemCount(): Int = subcategories.size

    inner class SubcategoryHolder(val binding: ItemTvChannelListBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.rvChannel.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.rvChannel.addItemDecoration(ContentItemDecoration(context))
            binding.rvChannel.isNestedScrollingEnabled = false
        }

        fun bind(subcategory: Subcategory) {
            val clusterName = subcategory.name ?: ""
            binding.tvTitleChannel.text = clusterName
            binding.rvChannel.adapter = ChannelItemAdapter(content?.get(subcategory) ?: listOf(), clusterName)
            binding.tvSeeMore.setOnClickListener {
                listener?.onSeeMoreClicked(subcategory.id.toString(), subcategory.name)
            }
        }
    }

    private inner class ChannelItemAdapter(
        private val channels: List<Channel>,
        private val clusterName: String
    ) : RecyclerView.Adapter<ChannelItemAdapter.ChannelHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelHolder {
            val binding = ItemListTvChannelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ChannelHolder(binding)
        }

        override fun onBindViewHolder(holder: ChannelHolder, position: Int) {
            holder.bind(channels[position])
        }

        override fun getItemCount(): Int = channels.size

        inner class ChannelHolder(val binding: ItemListTvChannelBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(channel: Channel) {
                binding.posterView.setPosterView(channel.imageUrl)
                binding.posterView.setOnClickListener { _: View ->
                    // The screen takes the channel as a Player: both carry the same stream config.
                    listener?.onContentClicked(Player().apply { config = channel.config }, clusterName)
                }
            }
        }
    }

    /**
     * The TV detail screen gets a tapped channel, with the title of its row, and the see-more
     * taps of a row, with the row's id and title.
     */
    interface OnItemSeeMoreClickListener {
        fun onSeeMoreClicked(url: String?, title: String?)

        fun onContentClicked(player: Player, clusterName: String)
    }
}
