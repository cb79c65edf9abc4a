/*
 * Result of restoring a purchase: Success wraps the MetaPurchasedUpdate, and Failure carries the
 * network Error instead of any data.
 */
package com.talletia.iptvclient.android.idmnc.ui.home.uistate

import id.cyvobex.network.models.meta.MetaPurchasedUpdate
import id.cyvobex.network.utils.Error

sealed class RestoredPurchaseEvents{
    data class Success(
        val data:MetaPurchasedUpdate
    ):RestoredPurchaseEvents()

    data class Failure(
        val error: Error
    ):RestoredPurchaseEvents()
}
