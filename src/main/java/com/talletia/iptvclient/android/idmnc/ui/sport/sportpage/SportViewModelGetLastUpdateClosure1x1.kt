package com.talletia.iptvclient.android.idmnc.ui.sport.sportpage

internal class SportViewModelGetLastUpdateClosure1x1(
    private val viewModel: SportViewModel
) : suspend (String?) -> Unit {

    /**
     * Null is published as is, so observers must handle a missing timestamp.
     */
    override suspend fun invoke(updatedAt: String?) {
        viewModel._lastUpdate.value = updatedAt
    }
}
