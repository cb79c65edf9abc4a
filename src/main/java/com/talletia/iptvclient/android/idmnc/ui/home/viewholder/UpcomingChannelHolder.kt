/*
 * Binds an upcoming-channel cluster: a localized heading over a horizontal row of upcoming channel
 * items. init sets the row's layout manager and decoration once per holder. bindView picks the
 * title from metaTitle and creates a new ItemContentAdapter with the items. It sends only
 * upcoming-channel clicks to HomepageListener, passing that title so the listener knows the source
 * cluster.
 */
package com.talletia.iptvclient.android.idmnc.ui.home.viewholder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.adapters.listener.ContentListener
import com.talletia.iptvclient.android.idmnc.databinding.ItemClusterBinding
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.recycler.ContentItemDecoration
import com.talletia.iptvclient.android.idmnc.ui.home.adapter.ItemContentAdapter
import com.talletia.iptvclient.android.idmnc.ui.home.listener.HomepageListener
import id.cyvobex.network.models.homepage.HomepagePoster
import id.cyvobex.network.models.homepage.Presentation
import id.cyvobex.network.models.homepage.UpcomingChannel
import id.cyvobex.network.models.homepage.UpcomingChannelItem
import id.cyvobex.network.models.homepage.UpcomingVodItem
import id.cyvobex.network.models.recommendation.PopularChannel

class UpcomingChannelHolder(
        private val binding: ItemClusterBinding,
        private val listener: HomepageListener
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * This setup runs once per holder, because item decorations added on each bind would
     * accumulate.
     */
    init {
        with(binding) {
            rvContents.setHasFixedSize(false)
            rvContents.layoutManager =
                    LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            rvContents.addItemDecoration(ContentItemDecoration(itemView.context))
            rvContents.isNestedScrollingEnabled = false
        }
    }

    fun bindView(item: UpcomingChannel) {
        // Language "id" picks the Indonesian meta title and any other language the English one. A
        // null metaTitle or a null entry yields an empty heading.
        val title =
                if (itemView.context.getLanguage() == "id") item.metaTitle?.id.orEmpty()
                else item.metaTitle?.en.orEmpty()
        val adapter = ItemContentAdapter(13, false)
        with(adapter) {
            // All upcomingChannelItems are handed to the adapter; no cap is applied.
            setContents(item.upcomingChannelItems)
            setOnContentClickListener(
                    object : ContentListener {
                        // Only this callback does anything, and it reuses the title computed at
                        // the start of bindView. The other callbacks stay empty because the
                        // adapter is fed upcoming channel items only.
                        override fun onUpcomingChannelClicked(
                                poster: UpcomingChannelItem,
                                isAutoPlay: Boolean,
                                view: View
                        ) {
                            listener.onUpcomingChannelClicked(title, poster, isAutoPlay, view)
                        }

                        override fun onChannelClicked(
                                poster: PopularChannel,
                                isAutoPlay: Boolean,
                                view: View
                        ) {}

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

                        override fun onUpcomingVodClicked(
                                poster: UpcomingVodItem,
                                isAutoPlay: Boolean,
                                view: View
                        ) {}
                    })
        }
        with(binding) {
            tvCluster.text = title
            // Replaces the adapter from the previous bind, so the recycled row shows only this
            // item's list.
            rvContents.adapter = adapter
        }
    }
}
