/*
 * Purchase outcome as two states with no data: success or empty.
 */
package com.talletia.iptvclient.android.idmnc.ui.home.uistate

sealed class PurchaseEvents {
    object Success : PurchaseEvents()
    object Empty : PurchaseEvents()
}
