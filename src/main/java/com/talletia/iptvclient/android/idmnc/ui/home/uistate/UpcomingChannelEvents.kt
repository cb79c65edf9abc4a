/*
 * Outcome of loading an upcoming channel: Success with its UpcomingChannel, or Empty.
 */
package com.talletia.iptvclient.android.idmnc.ui.home.uistate

import id.cyvobex.network.models.homepage.UpcomingChannel

sealed class UpcomingChannelEvents {
    data class Success(val data: UpcomingChannel) : UpcomingChannelEvents()
    object Empty : UpcomingChannelEvents()
}
