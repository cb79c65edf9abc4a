/*
 * Lists a channel's EPG entries in three styles chosen per item: live, playable and plain.
 * getItemViewType picks the style, and live wins over playable. onCreateViewHolder builds the
 * matching holder over one shared row layout, and onBindViewHolder recomputes the type to cast and
 * bind. Assigning epgList redraws the whole list. Clicks go to a
 * CatchupAdapter.OnEpgItemClickListener: the plain holder uses the adapter's listener, while the
 * other two receive it as a parameter.
 */
package com.talletia.iptvclient.android.idmnc.adapters.channels

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.databinding.ItemEpgChannelBinding
import com.talletia.iptvclient.android.idmnc.ui.detailtv.adapter.CatchupAdapter
import id.cyvobex.network.models.legacy.EPGItem

class EpgAdapter constructor(
    private val context: Context,
    private val listener: CatchupAdapter.OnEpgItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val LIVE_TYPE = 0
        private const val PLAY_TYPE = 1
        private const val NORMAL_TYPE = 2
    }

    /**
     * Only assignment redraws; changing items inside the current list does not call this setter.
     */
    var epgList: List<EPGItem> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding =
            ItemEpgChannelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // All three types inflate the same binding, so the type only decides which bind logic
        // runs; unknown types fall back to the plain holder.
        return when (viewType) {
            LIVE_TYPE -> {
                EpgLiveViewHolder(binding)
            }
            PLAY_TYPE -> {
                EpgPlayableViewHolder(binding)
            }
            else -> {
                EpgNormalViewHolder(binding)
            }
        }
    }

    override fun getItemCount(): Int = epgList.size
    /**
     * An item that is both live and playable is shown as live because isLive is checked first.
     */
    override fun getItemViewType(position: Int): Int {
        return if (epgList[position].isLive()) {
            LIVE_TYPE
        } else if (epgList[position].isPlayable()) {
            PLAY_TYPE
        } else {
            NORMAL_TYPE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Recomputing the type here mirrors getItemViewType, so each cast matches the holder that
        // onCreateViewHolder built for that type.
        when (getItemViewType(position)) {
            LIVE_TYPE -> {
                (holder as EpgLiveViewHolder).bind(epgList[position], listener)
            }
            PLAY_TYPE -> {
                (holder as EpgPlayableViewHolder).bind(epgList[position], listener)
            }
            else -> {
                (holder as EpgNormalViewHolder).bind(epgList[position])
            }
        }
    }

    /**
     * Plain rows have grey text and no badge, and only the synopsis icon is clickable.
     */
    inner class EpgNormalViewHolder(private val binding: ItemEpgChannelBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(epgItem: EPGItem) {
            // Both branches set the background explicitly, so a recycled row never keeps an
            // earlier item's highlight; the other holders do the same.
            if (epgItem.isSelected()) {
                itemView.setBackgroundResource(R.drawable.background_item_epg)
            } else {
                itemView.setBackgroundResource(android.R.color.transparent)
            }

            // Text colors are set only in this holder; the live and playable binds leave the
            // colors as they are.
            binding.txtTitleEpg.setTextColor(ContextCompat.getColor(context, R.color.grey_tier_9))
            binding.txtTimeEpg.setTextColor(ContextCompat.getColor(context, R.color.grey_tier_9))
            // Recycled views may come from other types, so the badge is hidden here. Synopsis
            // visibility is set on every bind.
            binding.imgIconPlayLive.visibility = View.GONE
            binding.txtTitleEpg.text = epgItem.getTitle()
            binding.txtTimeEpg.text = String.format("%s - %s", epgItem.getStart(), epgItem.getEnd())

            // The synopsis icon is shown only when the text is non-empty.
            if (epgItem.getSynopsis().isNotEmpty()) {
                binding.ivSynopsis.visibility = View.VISIBLE
            } else {
                binding.ivSynopsis.visibility = View.GONE
            }

            binding.ivSynopsis.apply {
                isClickable = true
                isFocusable = true
                setOnClickListener {
                    // Passes false as the second argument, as every play click in this adapter
                    // does.
                    listener.onPlayClicked(epgItem, false)
                }
            }
        }
    }

    /**
     * Live rows show the live badge, and both the title area and the synopsis icon are clickable.
     */
    inner class EpgLiveViewHolder(private val binding: ItemEpgChannelBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(epgItem: EPGItem, listener: CatchupAdapter.OnEpgItemClickListener) {
            if (epgItem.isSelected()) {
                itemView.setBackgroundResource(R.drawable.background_item_epg)
            } else {
                itemView.setBackgroundResource(android.R.color.transparent)
            }
            binding.imgIconPlayLive.visibility = View.VISIBLE
            binding.imgIconPlayLive.setImageResource(R.drawable.ic_live_badge)
            binding.txtTitleEpg.text = epgItem.getTitle()
            binding.txtTimeEpg.text = String.format("%s - %s", epgItem.getStart(), epgItem.getEnd())

            // Unlike the plain holder, an empty synopsis leaves the icon's visibility unchanged
            // instead of hiding it.
            if (epgItem.getSynopsis().isNotEmpty()) {
                binding.ivSynopsis.visibility = View.VISIBLE
            }

            binding.layoutTitleTime.apply {
                isClickable = true
                isFocusable = true
                setOnClickListener {
                    // Both flags are false here, matching the title click in the playable holder.
                    listener.onTitleClicked(epgItem, false, false)
                }
            }

            binding.ivSynopsis.apply {
                isClickable = true
                isFocusable = true
                setOnClickListener {
                    listener.onPlayClicked(epgItem, false)
                }
            }

            // Only live rows fill tvSynopsis; the other types leave its text from any earlier
            // bind.
            binding.tvSynopsis.text = epgItem.getSynopsis()
        }
    }

    /**
     * Playable rows have no badge and a clickable synopsis icon, and the title responds to clicks
     * only while the item is unselected.
     */
    inner class EpgPlayableViewHolder(private val binding: ItemEpgChannelBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(epgItem: EPGItem, listener: CatchupAdapter.OnEpgItemClickListener) {
            if (epgItem.isSelected()) {
                itemView.setBackgroundResource(R.drawable.background_item_epg)
            } else {
                itemView.setBackgroundResource(android.R.color.transparent)
            }

            // The badge is hidden because this view may have been recycled from a live row.
            binding.imgIconPlayLive.visibility = View.GONE
            binding.ivSynopsis.apply {
                isClickable = true
                isFocusable = true
                setOnClickListener {
                    listener.onPlayClicked(epgItem, false)
                }
            }
            if (epgItem.getSynopsis().isNotEmpty()) {
                binding.ivSynopsis.visibility = View.VISIBLE
            }

            // Title clicks are wired only for unselected items. For selected items the
            // listener is cleared.
            if (!epgItem.isSelected()) {
                binding.layoutTitleTime.apply {
                    isClickable = true
                    isFocusable = true
                    setOnClickListener {
                        listener.onTitleClicked(epgItem, false, false)
                    }
                }
            } else {
                binding.layoutTitleTime.setOnClickListener(null)
            }

            binding.txtTitleEpg.text = epgItem.getTitle()
            binding.txtTimeEpg.text = String.format("%s - %s", epgItem.getStart(), epgItem.getEnd())
        }
    }
}
