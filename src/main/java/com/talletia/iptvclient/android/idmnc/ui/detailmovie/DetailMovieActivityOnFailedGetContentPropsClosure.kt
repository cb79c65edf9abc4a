/*
 * Callback object that forwards a failed subtitles response unchanged to the activity's
 * onFailedData, with no handling of its own.
 */
package com.talletia.iptvclient.android.idmnc.ui.detailmovie

import id.cyvobex.network.api.response.ResponseSubtitlesFailed

internal class DetailMovieActivityOnFailedGetContentPropsClosure(private val receiver: DetailMovieActivity) :
    (ResponseSubtitlesFailed) -> Unit {
    override fun invoke(response: ResponseSubtitlesFailed) {
        receiver.onFailedData(response)
    }
}
