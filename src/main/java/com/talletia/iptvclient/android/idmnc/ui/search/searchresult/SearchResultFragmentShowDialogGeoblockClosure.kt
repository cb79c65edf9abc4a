package com.talletia.iptvclient.android.idmnc.ui.search.searchresult

import com.talletia.iptvclient.android.idmnc.custom.customviews.ConfirmationDialog

// Geoblock dialog listener; both buttons only dismiss, so nothing is done here.
class SearchResultFragmentShowDialogGeoblockClosure internal constructor() :
    ConfirmationDialog.OnClickConfirmationOneButton {

    /**
     * Both callbacks are empty, so dismissing the geoblock dialog leaves no follow-up action.
     */
    override fun onConfirmationYes() {
    }

    override fun onBackPressed() {
    }
}
