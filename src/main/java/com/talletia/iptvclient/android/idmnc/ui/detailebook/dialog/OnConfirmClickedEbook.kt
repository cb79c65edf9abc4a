/*
 * Single-method callback contract; implementers react in onEbookClicked, which receives no data.
 */
package com.talletia.iptvclient.android.idmnc.ui.detailebook.dialog

interface OnConfirmClickedEbook {
    fun onEbookClicked()
}
