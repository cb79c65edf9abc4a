/*
 * Shows a banner ad in a list row. Each bind asks the holder's ads manager to build a banner
 * inside containerAds, sized from the given AdsSize and tagged with the episode's content core id,
 * title and id.
 */
package com.talletia.iptvclient.android.idmnc.ui.detailseries.seriesseason

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdSize
import com.talletia.iptvclient.android.idmnc.databinding.AdsBannerLayoutBinding
import com.talletia.iptvclient.android.idmnc.helpers.ads.AdsManagerImpl
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession

import id.cyvobex.network.models.legacy.Episode
import id.cyvobex.network.models.nextgen.listingads.AdsSize

class AdBannerHolder(private val binding: AdsBannerLayoutBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Built once per holder from the row's context, so a recycled holder reuses the same manager
     * on every later bind.
     */
    private var adsManager = AdsManagerImpl(itemView.context, AuthSession(itemView.context))

    fun bindView(
        episode: Episode,
        adsSize: AdsSize
    ) {
        adsManager.createBanner(
            itemView.context,
            binding.containerAds,
            "YOUR_AD_UNIT_ID",
            arrayOf(
                AdSize(
                    adsSize.width, adsSize.height
                )
            ),
            intArrayOf(0, 0, 0, 64),
            AuthSession(itemView.context),
            episode.config.contentCoreId,
            episode.config.title,
            episode.id
        )
    }
}
