/*
 * Outcome of loading homepage content: a content list or an empty result, with no failure case.
 */
package com.talletia.iptvclient.android.idmnc.ui.home.uistate

import id.cyvobex.network.models.homepage.HomepageContent

sealed class HomeContentEvents {
    data class Success(
        val data: List<HomepageContent>
    ) : HomeContentEvents()
    object Empty : HomeContentEvents()
}
