/*
 * Callbacks for the homepage: taps on cluster content, popular channels, presentations and
 * upcoming channel or VOD items, plus bottom-nav changes, the last scrolled list's URL and a
 * loaded carousel ad. Every tap callback receives the tapped item, an auto-play flag and the
 * tapped View.
 */
package com.talletia.iptvclient.android.idmnc.ui.home.listener

import android.view.View
import id.cyvobex.network.models.ad.CarouselAd
import id.cyvobex.network.models.homepage.HomepageCluster
import id.cyvobex.network.models.homepage.HomepagePoster
import id.cyvobex.network.models.homepage.Presentation
import id.cyvobex.network.models.homepage.UpcomingChannelItem
import id.cyvobex.network.models.homepage.UpcomingVodItem
import id.cyvobex.network.models.recommendation.PopularChannel

interface HomepageListener {
    /**
     * Only this callback gets the whole HomepageCluster; the other tap callbacks get just the
     * cluster title.
     */
    fun onContentClicked(cluster: HomepageCluster, poster: HomepagePoster, isAutoPlay: Boolean, view: View)
    fun onChannelClicked(clusterTitle: String, poster: PopularChannel, isAutoPlay: Boolean, view: View)
    fun onPresentationClicked(clusterTitle: String, poster: Presentation, isAutoPlay: Boolean, view: View)
    fun onChangeBottomNav(navId: Int)
    fun onLastScrolledRv(url: String)
    fun onCarouselAdLoaded(ads: CarouselAd)
    /**
     * isLive defaults to true here and in onUpcomingVodClicked, so a caller that leaves it out
     * reports the item as live.
     */
    fun onUpcomingChannelClicked(clusterTitle: String, poster: UpcomingChannelItem, isAutoPlay: Boolean, view: View, isLive: Boolean = true)
    fun onUpcomingVodClicked(clusterTitle: String, poster: UpcomingVodItem, isAutoPlay: Boolean, view: View, isLive: Boolean = true)
}
