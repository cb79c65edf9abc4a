/*
 * Outcome of loading a TV channel: Success with its TVChannel, or Empty.
 */
package com.talletia.iptvclient.android.idmnc.ui.home.uistate

import id.cyvobex.network.models.recommendation.TVChannel

sealed class TVChannelEvents {
    data class Success(val data: TVChannel) : TVChannelEvents()
    object Empty : TVChannelEvents()
}
