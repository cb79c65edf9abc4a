/*
 * Shows a single presentation as a cluster: an optional header above a horizontal list that holds
 * only that one item. The list's layout manager and decoration are set once in the constructor,
 * and each bind builds a new adapter over a one-element list. A tap on the presentation goes to
 * the HomepageListener with the presentation's label attached, and every other click type is
 * ignored.
 */
package com.talletia.iptvclient.android.idmnc.ui.home.viewholder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.adapters.listener.ContentListener
import com.talletia.iptvclient.android.idmnc.databinding.ItemClusterBinding
import com.talletia.iptvclient.android.idmnc.helpers.gone
import com.talletia.iptvclient.android.idmnc.helpers.recycler.ContentItemDecoration
import com.talletia.iptvclient.android.idmnc.ui.home.adapter.ItemContentAdapter
import com.talletia.iptvclient.android.idmnc.ui.home.listener.HomepageListener
import id.cyvobex.network.models.homepage.HomepagePoster
import id.cyvobex.network.models.homepage.Presentation
import id.cyvobex.network.models.homepage.UpcomingChannelItem
import id.cyvobex.network.models.homepage.UpcomingVodItem
import id.cyvobex.network.models.recommendation.PopularChannel

class PresentationHolder(
    private val binding: ItemClusterBinding,
    private val listener: HomepageListener
) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Done once per holder, since a decoration added on each bind would pile up on recycled
     * holders.
     */
    init {
        binding.rvContents.setHasFixedSize(false)
        binding.rvContents.layoutManager =
            LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvContents.addItemDecoration(ContentItemDecoration(itemView.context))
        binding.rvContents.isNestedScrollingEnabled =false
    }


    fun bindView(item: Presentation) {
        // The item is wrapped in a one-element list so the same adapter that draws cluster rows
        // can show it. A new adapter per bind keeps the click callback tied to this item.
        val adapter = ItemContentAdapter(5,false)
        adapter.setContents(listOf(item))

        adapter.setOnContentClickListener(object : ContentListener {
            override fun onChannelClicked(
                poster: PopularChannel,
                isAutoPlay: Boolean,
                view: View
            ) =
                Unit

            override fun onContentClicked(poster: HomepagePoster, isAutoPlay: Boolean, view: View) =
                Unit

            override fun onPresentationClicked(
                poster: Presentation,
                isAutoPlay: Boolean,
                view: View
            ) {
                // The label comes from the bound item, while the poster is the one the adapter
                // reports; in this one-item list they are the same presentation.
                listener.onPresentationClicked(
                        item.label,
                        poster,
                        isAutoPlay,
                        view
                )

            }

            override fun onUpcomingChannelClicked(
                poster: UpcomingChannelItem,
                isAutoPlay: Boolean,
                view: View
            ) =
                Unit

            override fun onUpcomingVodClicked(
                poster: UpcomingVodItem,
                isAutoPlay: Boolean,
                view: View
            ) =
                Unit

        })

        binding.let {
            // Checks the title but shows the label, so a blank label can still appear when a title
            // exists. The header is shown again on rebind when a title exists.
            if (item.title.isNotEmpty()) {
                it.tvCluster.visibility = View.VISIBLE
                it.tvCluster.text = item.label
            } else {
                it.tvCluster.gone()
            }
            // Setting a new adapter replaces the list from the previous bind of a recycled holder.
            it.rvContents.adapter = adapter
        }
    }
}
