package com.talletia.iptvclient.android.idmnc.adapters.content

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

/**
 * The channel rows of the channel page and of the TV detail screen (under its player): one row per
 * subcategory, titled with the subcategory, holding its channels side by side and a see-more
 * control. A null content map shows the rows with no channels; a subcategory list of null shows no
 * rows.
 */
class ChannelContentAdapter(
    private val subcategories: List<Subcategory>?,
    private val content: HashMap<Subcategory, List<Channel>>?,
    private val listener: OnItemSeeMoreClickListener?,
    private val context: Context,
    private val isTablet: Boolean,
    private val isVisitor: Boolean
) : RecyclerView.Adapter<ChannelContentAdapter.SubcategoryHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubcategoryHolder {
        val binding = ItemTvChannelListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SubcategoryHolder(binding)
    }

    override fun onBindViewHolder(holder: SubcategoryHolder, position: Int) {
        holder.bind(subcategories!![position])
    }

    override fun getItemCount(): Int = subcategories?.size ?: 0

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
                    listener?.onContentClicked(channel, clusterName)
                }
            }
        }
    }

    /**
     * A tapped channel, with the title of its row, and the see-more taps of a row, with the row's
     * id and title.
     */
    interface OnItemSeeMoreClickListener {
        fun onSeeMoreClicked(cluster: String?, titleCluster: String?)

        fun onContentClicked(channel: Channel, clusterName: String)
    }
}
