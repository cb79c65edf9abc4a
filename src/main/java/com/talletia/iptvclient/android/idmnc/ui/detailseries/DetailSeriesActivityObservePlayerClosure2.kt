/*
 * Function object that forwards a subtitles-failed response to the receiver's
 * onContentPropsFailed. The receiver must be a DetailSeriesActivity, or the cast throws.
 */
package com.talletia.iptvclient.android.idmnc.ui.detailseries

import id.cyvobex.network.api.response.ResponseSubtitlesFailed

internal class DetailSeriesActivityObservePlayerClosure2(
    private val receiver: Any?
) : Function1<ResponseSubtitlesFailed, Unit> {

    override fun invoke(response: ResponseSubtitlesFailed) {
        (receiver as DetailSeriesActivity).onContentPropsFailed(response)
    }
}
