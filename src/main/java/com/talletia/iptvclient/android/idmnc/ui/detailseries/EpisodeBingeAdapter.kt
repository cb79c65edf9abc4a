/*
 * RecyclerView adapter that shows Episode rows, each with a Glide-loaded image, a tag and a title,
 * and reports taps on the row's button to an optional listener. The list lives in the data field:
 * addEpisodes appends, updateEpisodes replaces everything, and both redraw the whole list. The
 * listener is read at bind time, so setting it later only affects rows bound afterwards.
 */
package com.talletia.iptvclient.android.idmnc.ui.detailseries

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.databinding.ItemBingeEpisodeBinding
import com.talletia.iptvclient.android.idmnc.helpers.gone
import id.cyvobex.network.models.legacy.Episode

class EpisodeBingeAdapter : RecyclerView.Adapter<EpisodeBingeAdapter.EpisodeBingeContentHolder>() {

    interface OnEpisodesClickListener {
        fun onEpisodeClick(content: Episode)
    }

    private var listener: OnEpisodesClickListener? = null
    /**
     * Public and mutable; direct edits are not shown on screen until some notify call runs.
     */
    var data = ArrayList<Episode>()

    fun addEpisodes(episodes: List<Episode>?) {
        // A null page adds nothing but still triggers a full redraw.
        episodes?.let { this.data.addAll(episodes) }
        notifyDataSetChanged()
    }

    fun updateEpisodes(episodes: List<Episode>?) {
        // Clears first, so passing null empties the adapter.
        this.data.clear()
        episodes?.let { this.data.addAll(episodes) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EpisodeBingeContentHolder {
        return EpisodeBingeContentHolder(
            ItemBingeEpisodeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: EpisodeBingeContentHolder, position: Int) {
        holder.bind(data[position], listener)
    }

    override fun getItemCount() = data.size

    fun setListener(listener: OnEpisodesClickListener?) {
        this.listener = listener
    }

    inner class EpisodeBingeContentHolder(private val binding: ItemBingeEpisodeBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(content: Episode, listener: OnEpisodesClickListener?) {
            // The image is center-cropped into the view, with the banner placeholder shown while
            // it loads.
            val requestOptions = RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.ic_placeholder_banner)

            Glide.with(itemView.context)
                .load(content.imageUrl)
                .apply(requestOptions)
                .into(binding.ivBinge)

            binding.tvTitleBinge.text = content.tag
            binding.tvTitleBingeSmall.text = content.title

            // The lambda captures this row's episode and listener, and each rebind replaces it
            // with the current ones.
            binding.ivBtnClick.setOnClickListener { listener?.onEpisodeClick(content) }

            // An empty tag hides the whole row; any other tag shows it again, since holders are recycled.
            if (content.tag.isEmpty()) {
                binding.ivBinge.gone()
                binding.ivBtnClick.gone()
                binding.tvTitleBinge.gone()
                binding.tvTitleBingeSmall.gone()
                binding.tvSynopsis.gone()
            } else {
                binding.ivBinge.visibility = View.VISIBLE
                binding.ivBtnClick.visibility = View.VISIBLE
                binding.tvTitleBinge.visibility = View.VISIBLE
                binding.tvTitleBingeSmall.visibility = View.VISIBLE
                binding.tvSynopsis.visibility = View.VISIBLE
            }
        }

    }
}
