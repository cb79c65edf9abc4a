/*
 * Function object passing a failed content-properties result straight to the fragment's
 * onFailedData, usable wherever a (ResponseSubtitlesFailed) -> Unit is expected.
 */
package com.talletia.iptvclient.android.idmnc.ui.continuewatching

import id.cyvobex.network.api.response.ResponseSubtitlesFailed

class ContinueWatchingSheetFragmentOnFailedGetContentPropsClosure(private val fragment: ContinueWatchingSheetFragment) : (ResponseSubtitlesFailed) -> Unit {
    override fun invoke(failedData: ResponseSubtitlesFailed) {
        fragment.onFailedData(failedData)
    }
}
