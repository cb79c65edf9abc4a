/*
 * Shows one homepage cluster as a titled header above a horizontal row of posters, and asks for
 * the cluster's next page when the row is scrolled to its end. The row's layout manager and
 * decoration are set once in the constructor. Each bindView call builds a fresh adapter, replaces
 * the scroll listener and resets the paging state. Poster clicks go out through the
 * HomepageListener together with the cluster, and so do next-page requests, which carry the URL to
 * load.
 */
package com.talletia.iptvclient.android.idmnc.ui.home.viewholder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.adapters.listener.ContentListener
import com.talletia.iptvclient.android.idmnc.databinding.ItemClusterBinding
import com.talletia.iptvclient.android.idmnc.helpers.recycler.ContentItemDecoration
import com.talletia.iptvclient.android.idmnc.ui.home.adapter.ItemContentAdapter
import com.talletia.iptvclient.android.idmnc.ui.home.listener.HomepageListener
import id.cyvobex.network.models.homepage.HomepageContent
import id.cyvobex.network.models.homepage.HomepagePoster
import id.cyvobex.network.models.homepage.Presentation
import id.cyvobex.network.models.homepage.UpcomingChannelItem
import id.cyvobex.network.models.homepage.UpcomingVodItem
import id.cyvobex.network.models.recommendation.PopularChannel

class DefaultHolder(private val binding: ItemClusterBinding, private val listener: HomepageListener) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Set once the end-of-row request fires and cleared on each bind, so one bound cluster requests
     * at most one extra page.
     */
    private var hasFetch: Boolean = false
    private var scrollListener: RecyclerView.OnScrollListener? = null
    private var page: Int = 1


    /**
     * Runs once per holder, because adding the decoration in bindView would stack another copy on
     * every rebind of a recycled holder.
     */
    init {
        binding.rvContents.setHasFixedSize(false)
        binding.rvContents.layoutManager =
            LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvContents.addItemDecoration(ContentItemDecoration(itemView.context))
        binding.rvContents.isNestedScrollingEnabled =false
    }
    fun bindView(item: HomepageContent) {
        // A new adapter on each bind ties the poster list and the click callback below to this
        // item's cluster.
        val adapter = ItemContentAdapter(0, false)
        adapter.setContents(item.posters)
        hasFetch = false
        page = 1

        // Only poster clicks are forwarded, with the bound cluster attached; the other callbacks
        // do nothing.
        adapter.setOnContentClickListener(object : ContentListener {
            override fun onChannelClicked(
                poster: PopularChannel,
                isAutoPlay: Boolean,
                view: View
            ) {}

            override fun onContentClicked(poster: HomepagePoster, isAutoPlay: Boolean, view: View) {
                listener.onContentClicked(item.cluster, poster, isAutoPlay, view)
            }

            override fun onPresentationClicked(
                poster: Presentation,
                isAutoPlay: Boolean,
                view: View
            ) = Unit

            override fun onUpcomingChannelClicked(
                poster: UpcomingChannelItem,
                isAutoPlay: Boolean,
                view: View
            ) {}

            override fun onUpcomingVodClicked(
                poster: UpcomingVodItem,
                isAutoPlay: Boolean,
                view: View
            ) = Unit
        })

        binding.let {
            it.tvCluster.text = item.cluster.title
            it.rvContents.adapter = adapter

            // The cast holds because the constructor installs a LinearLayoutManager on this list.
            val manager: LinearLayoutManager = it.rvContents.layoutManager as LinearLayoutManager
            // The previous bind's listener is removed first, so a recycled holder keeps no
            // listeners from earlier clusters.
            scrollListener?.let { old -> it.rvContents.removeOnScrollListener(old) }
            scrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val lastVisible: Int = manager.findLastVisibleItemPosition()
                    // Fires when the last poster is visible. For example, right after a bind page
                    // is 1, so the first hit sends the cluster's apiUrl followed by ?page=2, and
                    // the flag then blocks further requests until the next bind.
                    if (lastVisible == manager.itemCount - 1 && !hasFetch) {
                        hasFetch = true
                        page += 1 //increment api url page on the last item rv scrolled
                        listener.onLastScrolledRv(item.cluster.apiUrl+"?page=$page")
                    }
                }
            }.also { l -> it.rvContents.addOnScrollListener(l) }
        }
    }
}
