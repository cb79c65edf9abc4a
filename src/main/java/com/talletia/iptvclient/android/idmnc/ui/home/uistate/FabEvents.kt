/*
 * Outcome of fetching a Fab: the loaded data, an empty result, or a failure holding its Error.
 */
package com.talletia.iptvclient.android.idmnc.ui.home.uistate

import id.cyvobex.network.models.fab.Fab
import id.cyvobex.network.utils.Error

sealed class FabEvents {
    data class Success(
        val data: Fab
    ) : FabEvents()
    object Empty : FabEvents()
    data class Failure(val error: Error) : FabEvents()
}
