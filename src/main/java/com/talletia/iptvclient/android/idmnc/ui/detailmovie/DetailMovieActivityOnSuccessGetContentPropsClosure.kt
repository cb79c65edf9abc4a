/*
 * Callback object that forwards a content-props response unchanged to the activity's
 * onSuccessData, with no handling of its own.
 */
package com.talletia.iptvclient.android.idmnc.ui.detailmovie

import id.cyvobex.network.api.response.ResponseContentProps

internal class DetailMovieActivityOnSuccessGetContentPropsClosure(private val receiver: DetailMovieActivity) :
    (ResponseContentProps) -> Unit {
    override fun invoke(response: ResponseContentProps) {
        receiver.onSuccessData(response)
    }
}
