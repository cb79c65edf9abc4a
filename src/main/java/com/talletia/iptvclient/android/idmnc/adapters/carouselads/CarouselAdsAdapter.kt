/*
 * Shows one carousel banner per ad item and reports back once every slot has come up empty. Each
 * bind asks the holder's AdsManagerImpl to build a banner for that position and passes this
 * adapter as both callbacks. Empty reports are deduplicated by index and counted against the list
 * size. Ad clicks are forwarded by title to the click listener.
 */
package com.talletia.iptvclient.android.idmnc.adapters.carouselads

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.adapters.homepage.viewholders.ClickAdsListener
import com.talletia.iptvclient.android.idmnc.adapters.homepage.viewholders.RemoveAdsListener
import com.talletia.iptvclient.android.idmnc.helpers.ads.AdsManagerImpl
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession
import id.cyvobex.network.models.legacy.homepage.AdsItem

class CarouselAdsAdapter constructor(
    private val listAds: List<AdsItem>,
    private val listener: RemoveAdsListener,
    private val listenerClick: ClickAdsListener
) : RecyclerView.Adapter<CarouselAdsAdapter.CarouselAdsViewHolder>(), AdsEmptyListener, AdsClickListener {
    /**
     * Counts empty-ad callbacks. It is never reset; only the first callback for each slot
     * counts toward originalSize.
     */
    var counter = 0
    /**
     * Indices already reported empty; a repeat report for the same slot returns early so it is
     * never counted twice.
     */
    private val emptyIndices = mutableSetOf<Int>()
    /**
     * Taken once from listAds.size at construction; the adapter never changes the list, so this
     * equals getItemCount.
     */
    var originalSize = listAds.size

    class CarouselAdsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var containerAds: LinearLayout
        var adsManager: AdsManagerImpl

        init {
            // Each holder owns one manager, built when the holder is created and reused for every
            // later bind of that holder.
            adsManager = AdsManagerImpl(itemView.context, AuthSession(itemView.context))
            containerAds = itemView.findViewById<LinearLayout>(R.id.container_ads)!!
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselAdsViewHolder {
        val itemView: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_ads_carousel, parent, false)
        return CarouselAdsViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: CarouselAdsViewHolder, position: Int) {
        // Passes the position and this adapter twice, once for each listener interface it
        // implements.
        holder.adsManager.createBannerCarousel(
            holder.itemView.context,
            holder.containerAds,
            "/0000000/AD_UNIT/CAROUSEL-BANNER_HOMEPAGE",
            listAds[position].adSize,
            intArrayOf(0, 0, 0, 0),
            position,
            this,
            this,
            AuthSession(holder.itemView.context)
        )
    }

    override fun getItemCount(): Int {
        return listAds.size
    }

    override fun onAdsEmptyListener(index: Int) {
        if (!emptyIndices.add(index)) return
        counter += 1
        // Example: with 3 ads, reports for 0, 2, 0, 1 give counts 1, 2, skip, 3, so removal fires
        // once on the third distinct index. With an empty list, counter only grows past 0, so
        // removal never fires.
        if (counter == originalSize) {
            listener.onAdsRemoveListener()
        }
    }

    override fun onAdsClickListener(title: String) {
        listenerClick.onAdsClickListener(title)
    }
}
