/*
 * Feeds a RecyclerView from one ArrayList that mixes episodes and ad entries. getItemViewType
 * marks an entry as an ad when its type is "ads", and onCreateViewHolder uses that to build either
 * an AdBannerHolder or an EpisodesHolder. onBindViewHolder then passes the entry on, together with
 * adSize or with the download tracker, user data and listener. Because listener and adSize are
 * lateinit, both must be set before the first row of the matching kind is bound.
 */
package com.talletia.iptvclient.android.idmnc.ui.detailseries.seriesseason

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.talletia.iptvclient.android.idmnc.databinding.AdsBannerLayoutBinding
import com.talletia.iptvclient.android.idmnc.databinding.ItemHolderSerieEpisodeBinding
import com.talletia.iptvclient.android.idmnc.download.DownloadTracker
import com.talletia.iptvclient.android.idmnc.ui.detailseries.SeriesListener

import id.cyvobex.network.models.legacy.Episode
import id.cyvobex.network.models.nextgen.listingads.AdsSize

import java.util.ArrayList
import java.util.HashMap

class EpisodesAdapter(
    private val episodes: ArrayList<Episode>,
    private val downloadTracker: DownloadTracker,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Binding an episode row before this is set throws UninitializedPropertyAccessException.
     */
    lateinit var listener: SeriesListener.Episodes

    /**
     * Keyed by episode id and rewritten on every bind, so it holds the position where each id was
     * last bound.
     */
    private val stateChanger = HashMap<String, Int>()

    private var isVisitor: Boolean = false
    private var userId: String = ""
    /**
     * Only later binds see the new values; call updateHolder to redraw rows that are already
     * bound.
     */
    fun setUserType(userType: Boolean, id: String) {
        isVisitor = userType
        this.userId = id
    }

    companion object {
        private const val TYPE_EPISODE = 0
        private const val TYPE_ADS = 1
    }

    /**
     * Must be set before any ad row is bound, or the bind throws.
     */
    lateinit var adSize: AdsSize

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_ADS) {
            val binding = AdsBannerLayoutBinding.inflate(inflater, parent, false)
            AdBannerHolder(binding)
        } else {
            val binding = ItemHolderSerieEpisodeBinding.inflate(inflater, parent, false)
            EpisodesHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        stateChanger[episodes[position].id] = position
        if (holder.itemViewType == TYPE_ADS) {
            val adBannerHolder = holder as AdBannerHolder
            adBannerHolder.bindView(episodes[position], adSize)
        } else {
            val viewHolder = holder as EpisodesHolder
            viewHolder.bindView(episodes[position], downloadTracker, isVisitor, userId, listener)
        }
    }

    override fun getItemCount() = episodes.size

    override fun getItemViewType(position: Int): Int {
        // The match is exact and case-sensitive, so "Ads" counts as an episode.
        return if (episodes[position].type == "ads") TYPE_ADS else TYPE_EPISODE
    }

    fun addEpisodes(newEpisodes: ArrayList<Episode>) {
        // The list passed to the constructor is stored by reference, so the caller's list grows
        // here too.
        this.episodes.addAll(newEpisodes)
        notifyDataSetChanged()
    }

    fun addAds(index: Int, ads: Episode) {
        // An index equal to the size appends: with 5 items, index 5 goes last and index 6 is
        // ignored. A negative index still reaches ArrayList.add and throws.
        if (index > episodes.size) return
        episodes.add(index, ads)
        notifyItemInserted(index)
    }

    fun updateHolder() {
        notifyDataSetChanged()
    }

    fun dismissProgressDownload(position: Int) {
        // Rebinds only this row, so EpisodesHolder reads the download state again and drops the
        // loading spinner shown after a download click.
        notifyItemChanged(position)
    }
}
