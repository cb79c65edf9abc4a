/*
 * Binds a thematic cluster: a horizontal row of posters drawn over a background image loaded from
 * the cluster's imageUrl. init fixes the row's layout once. bindView builds a new
 * ItemContentAdapter with the posters and forwards only content clicks, along with item.cluster,
 * to HomepageListener. It then starts a Glide load into a CustomTarget that paints layoutCluster.
 * The previous load's target is kept in backgroundTarget, so each bind clears it first, which
 * stops an older request from painting over the recycled view.
 */
package com.talletia.iptvclient.android.idmnc.ui.home.viewholder

import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talletia.iptvclient.android.idmnc.adapters.listener.ContentListener
import com.talletia.iptvclient.android.idmnc.databinding.ItemClusterBinding
import com.talletia.iptvclient.android.idmnc.helpers.inVisible
import com.talletia.iptvclient.android.idmnc.helpers.recycler.ContentItemDecoration
import com.talletia.iptvclient.android.idmnc.ui.home.adapter.ItemContentAdapter
import com.talletia.iptvclient.android.idmnc.ui.home.listener.HomepageListener
import id.cyvobex.network.models.homepage.HomepageContent
import id.cyvobex.network.models.homepage.HomepagePoster
import id.cyvobex.network.models.homepage.Presentation
import id.cyvobex.network.models.homepage.UpcomingChannelItem
import id.cyvobex.network.models.homepage.UpcomingVodItem
import id.cyvobex.network.models.recommendation.PopularChannel

class ThematicHolder(
    private val binding: ItemClusterBinding,
    private val listener: HomepageListener
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The Glide target of the last background request. It is null until the first bind and
     * replaced on every bind.
     */
    private var backgroundTarget: CustomTarget<Drawable>? = null

    init {
        with(binding) {
            rvContents.setHasFixedSize(false)
            rvContents.layoutManager =
                    LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            // The decoration is added here once, so rebinding does not stack item spacing.
            rvContents.addItemDecoration(ContentItemDecoration(itemView.context))
            rvContents.isNestedScrollingEnabled = false
        }
    }

    fun bindView(item: HomepageContent) {
        // Every entry of item.posters is shown; unlike the TV-channel cluster, no cap is applied.
        val adapter = ItemContentAdapter(0, false)
        with(adapter) {
            setContents(item.posters)
            setOnContentClickListener(
                    object : ContentListener {
                        override fun onContentClicked(
                                poster: HomepagePoster,
                                isAutoPlay: Boolean,
                                view: View
                        ) {
                            // Passes the whole cluster object together with the tapped poster, not
                            // only a title.
                            listener.onContentClicked(item.cluster, poster, isAutoPlay, view)
                        }

                        override fun onChannelClicked(
                                poster: PopularChannel,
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
        with(binding) {
            // The cluster title view gets no text here and is put through inVisible on every bind.
            tvCluster.inVisible()
            rvContents.adapter = adapter
            // Clearing the old target cancels its pending load and calls its onLoadCleared, so the
            // previous cluster's image is dropped before the new request starts.
            backgroundTarget?.let { Glide.with(itemView.context).clear(it) }
            // centerCrop scales the image to fill the cluster area. The returned target is stored
            // so the next bind can clear it.
            backgroundTarget = Glide.with(itemView.context)
                .load(item.cluster.imageUrl)
                .centerCrop()
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        // The background is set whenever the load completes.
                        binding.layoutCluster.background = resource
                    }

                    // The background is reset on clear so the released image is no longer shown.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        // No placeholder is configured on this request, so the background is set
                        // to whatever Glide passes, which is null when no placeholder exists.
                        binding.layoutCluster.background = placeholder
                    }
                })
        }
    }
}
