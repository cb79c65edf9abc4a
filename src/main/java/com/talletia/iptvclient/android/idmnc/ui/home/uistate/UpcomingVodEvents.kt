/*
 * Outcome of loading upcoming VOD: Success with its UpcomingVod, or Empty.
 */
package com.talletia.iptvclient.android.idmnc.ui.home.uistate

import id.cyvobex.network.models.homepage.UpcomingVod

sealed class UpcomingVodEvents {
    data class Success(val data: UpcomingVod) : UpcomingVodEvents()
    object Empty : UpcomingVodEvents()
}
