/*
 * Holds a mixed list of homepage models and shows each one with the view holder that matches its
 * class. Both getItemViewType and sortItems branch on item class, and onCreateViewHolder and
 * onBindViewHolder branch on the resulting integer codes, so these four places must stay in
 * agreement. Every add re-sorts the whole list into a fixed category order and then moves all
 * presentations to presentationIndex. The ads listener must be set before any ad row is created.
 */
package com.talletia.iptvclient.android.idmnc.ui.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.databinding.ItemClusterBinding
import com.talletia.iptvclient.android.idmnc.databinding.ItemClusterChannelBinding
import com.talletia.iptvclient.android.idmnc.databinding.ItemHomepageAdsBinding
import com.talletia.iptvclient.android.idmnc.ui.home.AdsBannerListener
import com.talletia.iptvclient.android.idmnc.ui.home.listener.HomepageListener
import com.talletia.iptvclient.android.idmnc.ui.home.viewholder.AdBannerViewHolder
import com.talletia.iptvclient.android.idmnc.ui.home.viewholder.DefaultHolder
import com.talletia.iptvclient.android.idmnc.ui.home.viewholder.PresentationHolder
import com.talletia.iptvclient.android.idmnc.ui.home.viewholder.TVChannelHolder
import com.talletia.iptvclient.android.idmnc.ui.home.viewholder.ThematicHolder
import com.talletia.iptvclient.android.idmnc.ui.home.viewholder.UpcomingChannelHolder
import com.talletia.iptvclient.android.idmnc.ui.home.viewholder.UpcomingVodHolder
import id.cyvobex.network.models.ad.CarouselAd
import id.cyvobex.network.models.homepage.HomepageContent
import id.cyvobex.network.models.homepage.Presentation
import id.cyvobex.network.models.homepage.UpcomingChannel
import id.cyvobex.network.models.homepage.UpcomingVod
import id.cyvobex.network.models.recommendation.TVChannel
import id.cyvobex.network.utils.HomepageType

class HomeContentAdapter(private val listener: HomepageListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds models of several unrelated classes, so the position and class of an item decide its
     * row type.
     */
    private val items: MutableList<Any> = mutableListOf()
    /**
     * This is the target position for the block of presentations, and a new value only takes
     * effect on the next sortItems call.
     */
    var presentationIndex = 0
    /**
     * This field is read only when an ad holder is created, and a type 3 row built before
     * setAdsListener throws UninitializedPropertyAccessException.
     */
    private lateinit var adsListener: AdsBannerListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val isTablet = parent.context.resources.getBoolean(R.bool.isTablet)

        // The codes must match getItemViewType: 0 default, 2 thematic, 3 ad, 5 presentation, 11
        // channel, 12 upcoming VOD and 13 upcoming channel.
        return when (viewType) {
            0 -> DefaultHolder(
                ItemClusterBinding.inflate(inflater, parent, false),
                listener
            )
            11 -> TVChannelHolder(
                ItemClusterChannelBinding.inflate(inflater, parent, false),
                isTablet,
                false,
                listener
            )
            13 -> UpcomingChannelHolder(
                ItemClusterBinding.inflate(inflater, parent, false),
                listener
            )
            12 -> UpcomingVodHolder(
                ItemClusterBinding.inflate(inflater, parent, false),
                listener
            )
            3 -> AdBannerViewHolder(
                ItemHomepageAdsBinding.inflate(inflater, parent, false),
                adsListener,
                listener
            )
            5 -> PresentationHolder(
                ItemClusterBinding.inflate(inflater, parent, false),
                listener
            )
            2 -> ThematicHolder(
                ItemClusterBinding.inflate(inflater, parent, false),
                listener
            )
            else -> DefaultHolder(
                ItemClusterBinding.inflate(inflater, parent, false),
                listener
            )
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val any = items[position]
        // The casts below hold only while items matches what the RecyclerView was last notified
        // of, because the view type was derived from the class of the item at this position.
        when (holder.itemViewType) {
            0 -> {
                val item = any as HomepageContent
                val defaultHolder = holder as DefaultHolder
                defaultHolder.bindView(item)
            }
            11 -> {
                val item = any as TVChannel
                val channelHolder = holder as TVChannelHolder
                channelHolder.bindView(item)
            }
            12 -> {
                val item = any as UpcomingVod
                val upcomingVodHolder = holder as UpcomingVodHolder
                upcomingVodHolder.bindView(item)
            }
            13 -> {
                val item = any as UpcomingChannel
                val upcomingChannelHolder = holder as UpcomingChannelHolder
                upcomingChannelHolder.bindView(item)
            }
            3 -> {
                val item = any as CarouselAd
                val adsHolder = holder as AdBannerViewHolder
                adsHolder.bindView(item)
            }
            5 -> {
                val item = any as Presentation
                val presentationHolder = holder as PresentationHolder
                presentationHolder.bindView(item)
            }
            2 -> {
                val item = any as HomepageContent
                val thematicHolder = holder as ThematicHolder
                thematicHolder.bindView(item)
            }
            else -> {
                val item = any as HomepageContent
                val defaultHolder = holder as DefaultHolder
                defaultHolder.bindView(item)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is HomepageContent -> {
                // HomepageContent whose cluster type equals the Thematic value uses the thematic
                // row, and any other cluster type uses the default row.
                when (item.cluster.type) {
                    HomepageType.Thematic.value -> 2
                    else -> 0
                }
            }
            is TVChannel -> 11
            is UpcomingChannel -> 13
            is UpcomingVod -> 12
            is Presentation -> 5
            is CarouselAd -> 3
            else -> 0
        }
    }

    fun addItems(data: List<Any>) {
        val currentSize = items.size
        items.addAll(data)
        sortItems()
        // The sort can reorder older items, so the inserted range is not always where the new data
        // ends up. The whole list is refreshed so the rows stay consistent after a reorder.
        notifyDataSetChanged()
    }

    /**
     * The index is looked up after sorting, so it reflects where the item landed. With equal
     * duplicates, indexOf reports the first match.
     */
    fun addItem(item: Any) {
        items.add(item)
        sortItems()
        notifyItemInserted(items.indexOf(item))
    }

    /**
     * Sort items based on :
     * Top position 1. Original Content
     * 2. Provider (TV Channel)
     * 3. Upcoming VOD
     * 4. Upcoming Channel
     * 5. Ads
     * Bottom position -> everything else; presentations are then moved to presentationIndex
     */
    private fun sortItems() {
        // sortBy is stable, so items with the same key keep their relative order. Unlisted items
        // get items.size as their key, so with few items that key can tie with or undercut a
        // listed category. For example, with two items, non-original content (key 2) sorts above a
        // CarouselAd (key 5).
        items.sortBy {
            when (it) {
                is HomepageContent -> {
                    if (it.cluster.type == "original_content") 0
                    else items.size
                }
                is TVChannel -> 1
                is UpcomingVod -> 2
                is UpcomingChannel -> 3
                is CarouselAd -> 5
                else -> {
                    items.size
                }
            }
        }

        // place the presentations at presentationIndex
        if (items.size > presentationIndex) {
            val presentationList = items.filterIsInstance<Presentation>()
            // The move is skipped when the target slot already holds a presentation, even if other
            // presentations sit elsewhere. With index 2, [A,B,C,P1,P2] becomes [A,B,P1,P2,C].
            if (items[presentationIndex] !is Presentation) {
                items.removeAll(presentationList)
                // Removing the presentations shortens the list, so the clamp keeps the insert
                // index within the new size.
                items.addAll(minOf(presentationIndex, items.size), presentationList)
                // A full refresh fires here during sorting, so addItem's insert notification can
                // follow a refresh that already showed the item.
                notifyDataSetChanged()
            }
        }
    }

    fun removeItems() {
        val removedItemSize = items.size
        items.clear()
        // The old count is captured before clearing, because after clear the size reads 0.
        notifyItemRangeRemoved(0, removedItemSize)
    }

    /**
     * Call this before the list first shows an ad, since onCreateViewHolder reads the listener
     * when it builds ad holders.
     */
    fun setAdsListener(listener: AdsBannerListener) {
        this.adsListener = listener
    }
}
