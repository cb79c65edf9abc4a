/*
 * Function object that forwards a content-props response to the receiver's onContentPropsSuccess.
 * The receiver must be a DetailSeriesActivity, or the cast throws.
 */
package com.talletia.iptvclient.android.idmnc.ui.detailseries

import id.cyvobex.network.api.response.ResponseContentProps

internal class DetailSeriesActivityObservePlayerClosure(
    private val receiver: Any?
) : Function1<ResponseContentProps, Unit> {

    override fun invoke(response: ResponseContentProps) {
        (receiver as DetailSeriesActivity).onContentPropsSuccess(response)
    }
}
