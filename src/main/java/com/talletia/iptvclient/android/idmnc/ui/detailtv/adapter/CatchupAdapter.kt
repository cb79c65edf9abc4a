/*
 * Shows a list of EPG schedule entries in a RecyclerView and picks one of three row holders for
 * each entry from its isLive and isPlayable flags. Assigning epgList redraws every row.
 * getItemViewType picks the type, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder casts back to that holder before binding. All rows use one layout and differ
 * only in badge visibility, text colour and which listener callback a tap fires.
 */
package com.talletia.iptvclient.android.idmnc.ui.detailtv.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.databinding.ItemScheduleListBinding
import id.cyvobex.network.models.legacy.EPGItem

class CatchupAdapter(
    private val context: Context,
    private val listener: OnEpgItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callbacks fired when a row is tapped; each holder passes fixed boolean values rather than
     * ones computed from the item.
     */
    interface OnEpgItemClickListener {
        fun onTitleClicked(item: EPGItem, isFromDetail: Boolean, isFromDialog: Boolean)
        fun onPlayClicked(item: EPGItem, isFromDetail: Boolean)
    }
    /**
     * Assigning keeps the given list reference and calls notifyDataSetChanged, so every row is
     * rebound; changing the list's contents without reassigning does not refresh the view.
     */
    var epgList: List<EPGItem> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemScheduleListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // All three types inflate the same layout and only the holder class differs; RecyclerView
        // reuses a holder only for positions of the same type, which keeps the casts in
        // onBindViewHolder valid.
        return when (viewType) {
            LIVE_TYPE -> EpgLiveViewHolder(binding)
            PLAY_TYPE -> EpgPlayableViewHolder(binding)
            else -> EpgNormalViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            LIVE_TYPE -> {
                (holder as EpgLiveViewHolder).bind(epgList[position],listener)
            }
            PLAY_TYPE -> {
                (holder as EpgPlayableViewHolder).bind(epgList[position],listener)
            }
            else -> {
                (holder as EpgNormalViewHolder).bind(epgList[position])
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Order matters: an item with both isLive and isPlayable set becomes LIVE_TYPE, and an
        // item with neither becomes NORMAL_TYPE.
        return when {
            epgList[position].isLive -> LIVE_TYPE
            epgList[position].isPlayable -> PLAY_TYPE
            else -> NORMAL_TYPE
        }
    }

    override fun getItemCount(): Int = epgList.size

    inner class EpgLiveViewHolder(private val binding: ItemScheduleListBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: EPGItem, listener: OnEpgItemClickListener) {
            // Both branches set the background so that a recycled row that was selected does not
            // keep the highlight; the other holders follow the same pattern.
            if (item.isSelected) {
                itemView.setBackgroundResource(R.drawable.background_item_epg)
            } else {
                itemView.setBackgroundResource(android.R.color.transparent)
            }
            binding.apply {
                ivCatchup.visibility = View.VISIBLE
                ivCatchup.setImageResource(R.drawable.ic_live_badge)
                tvTitleCatchup.text = item.title
                // For example, start "10:00" and end "11:00" give "10:00 - 11:00".
                tvDurationCatchup.text = String.format(
                    "%s - %s",
                    item.start,
                    item.end
                )
            }
            itemView.setOnClickListener {
                // Live rows report a title tap with isFromDetail false and isFromDialog true.
                listener.onTitleClicked(item, false, true)
            }
        }
    }
    inner class EpgPlayableViewHolder(private val binding: ItemScheduleListBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: EPGItem, listener: OnEpgItemClickListener) {
            if (item.isSelected) {
                itemView.setBackgroundResource(R.drawable.background_item_epg)
            } else {
                itemView.setBackgroundResource(android.R.color.transparent)
            }
            binding.apply {
                // Playable rows hide the badge but otherwise report the same title tap as live
                // rows.
                ivCatchup.visibility = View.GONE
                tvTitleCatchup.text = item.title
                tvDurationCatchup.text = String.format(
                    "%s - %s",
                    item.start,
                    item.end
                )
            }
            itemView.setOnClickListener {
                listener.onTitleClicked(item, false, true)
            }
        }
    }
    inner class EpgNormalViewHolder(private val binding: ItemScheduleListBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: EPGItem) {
            if (item.isSelected) {
                itemView.setBackgroundResource(R.drawable.background_item_epg)
            } else {
                itemView.setBackgroundResource(android.R.color.transparent)
            }
            binding.apply {
                // Only this holder sets text colour, and its views are reused only for normal
                // rows.
                tvTitleCatchup.setTextColor(ContextCompat.getColor(this@CatchupAdapter.context, R.color.grey_tier_9))
                tvDurationCatchup.setTextColor(ContextCompat.getColor(this@CatchupAdapter.context, R.color.grey_tier_9))
                ivCatchup.visibility = View.GONE
                tvTitleCatchup.text = item.title
                tvDurationCatchup.text = String.format(
                    "%s - %s",
                    item.start,
                    item.end
                )
            }
            itemView.setOnClickListener {
                // Unlike the other rows, a tap here calls onPlayClicked with isFromDetail true.
                listener.onPlayClicked(item, true)
            }
        }
    }


    companion object {
        /**
         * View type codes returned by getItemViewType and matched in the create and bind steps.
         */
        private const val LIVE_TYPE = 0
        private const val PLAY_TYPE = 1
        private const val NORMAL_TYPE = 2
    }
}
