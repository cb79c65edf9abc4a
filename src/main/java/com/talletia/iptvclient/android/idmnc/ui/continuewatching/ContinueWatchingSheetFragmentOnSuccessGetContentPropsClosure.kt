/*
 * Function object passing fetched content properties straight to the fragment's onSuccessData,
 * usable wherever a (ResponseContentProps) -> Unit is expected.
 */
package com.talletia.iptvclient.android.idmnc.ui.continuewatching

import id.cyvobex.network.api.response.ResponseContentProps

class ContinueWatchingSheetFragmentOnSuccessGetContentPropsClosure(private val fragment: ContinueWatchingSheetFragment) : (ResponseContentProps) -> Unit {
    override fun invoke(contentProps: ResponseContentProps) {
        fragment.onSuccessData(contentProps)
    }
}
