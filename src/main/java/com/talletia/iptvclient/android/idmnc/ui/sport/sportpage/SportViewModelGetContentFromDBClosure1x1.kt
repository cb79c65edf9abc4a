/*
 * Restores the sport page from a cached entity, filling dataContent, banners and contents
 * together.
 */
package com.talletia.iptvclient.android.idmnc.ui.sport.sportpage

import com.talletia.iptvclient.android.idmnc.data.local.cache.SportEntity

internal class SportViewModelGetContentFromDBClosure1x1(
    private val viewModel: SportViewModel
) : suspend (SportEntity?) -> Unit {

    override suspend fun invoke(entity: SportEntity?) {
        // A null entity leaves all current state untouched.
        if (entity != null) {
            // Clearing first makes the cache replace earlier clusters instead of adding to them.
            viewModel.dataContent.clear()
            viewModel.dataContent.addAll(entity.clusters)
            viewModel._banner.value = entity.banners
            viewModel._sportContents.value = entity.clusters
        }
    }
}
