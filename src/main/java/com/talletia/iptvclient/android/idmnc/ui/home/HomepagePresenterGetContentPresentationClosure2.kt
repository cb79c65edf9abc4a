package com.talletia.iptvclient.android.idmnc.ui.home

import id.cyvobex.network.api.response.ResponseContentPresentation

/*
 * Falls back to an empty content presentation when the request fails.
 */
internal object HomepagePresenterGetContentPresentationClosure2 : (Throwable) -> ResponseContentPresentation {
    /**
     * An empty default response lets the chain continue after a failure.
     */
    override fun invoke(it: Throwable): ResponseContentPresentation = ResponseContentPresentation()
}
