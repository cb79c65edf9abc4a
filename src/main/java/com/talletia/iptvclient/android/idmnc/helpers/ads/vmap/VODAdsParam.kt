package com.talletia.iptvclient.android.idmnc.helpers.ads.vmap

import com.talletia.iptvclient.android.idmnc.preferences.AuthSession
import id.cyvobex.network.models.legacy.Episode
import id.cyvobex.network.models.legacy.contentdetail.Film
import id.cyvobex.network.models.legacy.contentdetail.Series

/**
 * When showAds is false, vastUrlVod returns an empty string regardless of user type.
 */
data class VODAdsParam(
    val authSession: AuthSession,
    val film: Film?,
    val series: Series?,
    val eps: Episode?,
    val showAds: Boolean = true
)
