/*
 * Declares the click callbacks a content list uses, one for each kind of homepage or
 * recommendation item, each receiving the clicked item, an auto-play flag and the View.
 */
package com.talletia.iptvclient.android.idmnc.adapters.listener

import android.view.View
import id.cyvobex.network.models.homepage.HomepagePoster
import id.cyvobex.network.models.homepage.Presentation
import id.cyvobex.network.models.homepage.UpcomingChannelItem
import id.cyvobex.network.models.homepage.UpcomingVodItem
import id.cyvobex.network.models.recommendation.PopularChannel

/**
 * Implementers must handle all five callbacks, since none has a default body.
 */
interface ContentListener {
    fun onContentClicked(poster: HomepagePoster, isAutoPlay: Boolean, view: View)
    fun onChannelClicked(poster: PopularChannel, isAutoPlay: Boolean, view: View)
    fun onPresentationClicked(poster: Presentation, isAutoPlay: Boolean, view: View)
    fun onUpcomingChannelClicked(poster: UpcomingChannelItem, isAutoPlay: Boolean, view: View)
    fun onUpcomingVodClicked(poster: UpcomingVodItem, isAutoPlay: Boolean, view: View)
}
