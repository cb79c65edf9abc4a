/*
 * Passes a content presentation response through as a mapping step, returning the same instance it
 * receives with nothing changed.
 */
package com.talletia.iptvclient.android.idmnc.ui.home

import id.cyvobex.network.api.response.ResponseContentPresentation

internal object HomepagePresenterGetContentPresentationClosure3 : (ResponseContentPresentation) -> ResponseContentPresentation {
    override fun invoke(it: ResponseContentPresentation): ResponseContentPresentation = it
}
