package com.talletia.iptvclient.android.idmnc.helpers.ads.vmap

import com.talletia.iptvclient.android.idmnc.preferences.AuthSession
import id.cyvobex.network.models.legacy.player.Player

/**
 * Inputs for a live VMAP request; isLiveEvent picks the endpoint and olmrIndex is sent as "olmr".
 */
data class LiveTVAdsParam(
    val authSession: AuthSession,
    val player: Player?,
    val programTitle: String,
    val isLiveEvent: Boolean = false,
    val olmrIndex: Int = 0
)
