/*
 * Binds one TV-channel cluster of the home page: a heading and at most ten channel recommendations
 * in a nested RecyclerView. The constructor flag isPagination picks the layout once in init:
 * either a horizontal row with ContentItemDecoration, or a five-column grid whose spacing is added
 * after the first layout pass. bindView builds a fresh ItemContentAdapter on every bind and trims
 * the list to the cap. It forwards only channel clicks to HomepageListener, together with the
 * localized cluster title. The see-more button asks the listener to switch the bottom navigation
 * to the channel tab.
 */
package com.talletia.iptvclient.android.idmnc.ui.home.viewholder

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.adapters.listener.ContentListener
import com.talletia.iptvclient.android.idmnc.databinding.ItemClusterChannelBinding
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.gone
import com.talletia.iptvclient.android.idmnc.helpers.recycler.ContentItemDecoration
import com.talletia.iptvclient.android.idmnc.helpers.recycler.GridSpacingItemDecorationEdge
import com.talletia.iptvclient.android.idmnc.ui.home.adapter.ItemContentAdapter
import com.talletia.iptvclient.android.idmnc.ui.home.listener.HomepageListener
import id.cyvobex.network.models.homepage.HomepagePoster
import id.cyvobex.network.models.homepage.Presentation
import id.cyvobex.network.models.homepage.UpcomingChannelItem
import id.cyvobex.network.models.homepage.UpcomingVodItem
import id.cyvobex.network.models.recommendation.PopularChannel
import id.cyvobex.network.models.recommendation.TVChannel

class TVChannelHolder(
        private val binding: ItemClusterChannelBinding,
        private val isTablet: Boolean,
        private val isPagination: Boolean,
        private val listener: HomepageListener
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        /**
         * Cap on channel cards in this cluster: with 14 recommendations bindView shows the first
         * 10, and with 7 it shows all 7.
         */
        private const val TOTAL_CONTENT_TV_CHANNEL = 10
    }

    /**
     * The layout manager and decorations are set here, once per holder, because addItemDecoration
     * adds another decoration on every call and doing it in bindView would stack spacing each time
     * a recycled holder is rebound.
     */
    init {
        with(binding) {
            rvChannels.setHasFixedSize(false)
            when (isPagination) {
                true -> {
                    rvChannels.layoutManager =
                            LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
                    rvChannels.addItemDecoration(ContentItemDecoration(itemView.context))
                }
                false -> {
                    rvChannels.layoutManager = GridLayoutManager(itemView.context, 5)
                    // In init the RecyclerView has not been measured yet, so the decoration is
                    // added after layout, when the phone spacing can use the measured width;
                    // tablets get a fixed 20.
                    rvChannels.post {
                        // Example: a phone list measured at 1000 px wide passes a spacing of 200
                        // to the five-column edge decoration.
                        val channelSpacing = if (isTablet) 20 else rvChannels.width / 5
                        rvChannels.addItemDecoration(GridSpacingItemDecorationEdge(5, channelSpacing, true))
                    }
                }
            }
            // The inner list does not take part in nested scrolling, so scroll gestures are left
            // to the enclosing home list.
            rvChannels.isNestedScrollingEnabled = false
        }
    }

    /**
     * Runs on every bind and takes all its data from item, so a recycled holder keeps nothing from
     * the cluster it showed before.
     */
    fun bindView(item: TVChannel) {
        with(binding) {
            // The title follows the app language: "id" picks the Indonesian title and any other
            // language picks the English one. A missing titles object or entry gives an empty
            // string.
            val title =
                    if (itemView.context.getLanguage() == "id") item.titles?.id.orEmpty()
                    else item.titles?.en.orEmpty()
            val adapter =
                    ItemContentAdapter(
                            11, false)
            with(adapter) {
                // A list longer than the cap is cut to its first ten entries with subList; a
                // shorter list is passed whole.
                setContents(
                        if (item.recommendations.size > TOTAL_CONTENT_TV_CHANNEL)
                            item.recommendations.subList(
                                    0,
                                    TOTAL_CONTENT_TV_CHANNEL
                            )
                        else item.recommendations
                )
                // Only onChannelClicked is forwarded. It sends the title computed above, so the
                // listener knows which cluster the tap came from. The other callbacks are left
                // empty because this cluster is fed only channels.
                setOnContentClickListener(
                        object : ContentListener {
                            override fun onChannelClicked(
                                    poster: PopularChannel,
                                    isAutoPlay: Boolean,
                                    view: View
                            ) {
                                listener.onChannelClicked(
                                        title,
                                        poster,
                                        isAutoPlay,
                                        view
                                )
                            }

                            override fun onContentClicked(
                                    poster: HomepagePoster,
                                    isAutoPlay: Boolean,
                                    view: View
                            ) {}

                            override fun onPresentationClicked(
                                    poster: Presentation,
                                    isAutoPlay: Boolean,
                                    view: View
                            ) {}

                            override fun onUpcomingChannelClicked(
                                    poster: UpcomingChannelItem,
                                    isAutoPlay: Boolean,
                                    view: View
                            ) {}

                            override fun onUpcomingVodClicked(
                                    poster: UpcomingVodItem,
                                    isAutoPlay: Boolean,
                                    view: View
                            ) {}
                        })
            }
            tvCluster.text = title
            // In pagination mode the see-more button is hidden. Otherwise its visibility is left
            // as the layout defines it, which is safe because isPagination is fixed for the
            // holder's lifetime.
            if (isPagination) btnSeeMore.gone()

            btnSeeMore.setOnClickListener {
                // Switches to the channel tab through the listener rather than opening anything
                // from this holder.
                listener.onChangeBottomNav(R.id.bottom_channel)
            }
            // The adapter is attached after its contents and click listener are set, and it
            // replaces any adapter from a previous bind.
            rvChannels.adapter = adapter
        }
    }
}
