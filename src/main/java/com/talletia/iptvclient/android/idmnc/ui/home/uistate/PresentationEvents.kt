/*
 * Presentation load outcome: a list of presentations or an empty result, with no failure state.
 */
package com.talletia.iptvclient.android.idmnc.ui.home.uistate

import id.cyvobex.network.models.homepage.Presentation

sealed class PresentationEvents {
    data class Success(val data: List<Presentation>) : PresentationEvents()
    object Empty : PresentationEvents()
}
