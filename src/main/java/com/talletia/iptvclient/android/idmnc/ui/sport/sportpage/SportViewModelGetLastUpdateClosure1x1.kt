package com.talletia.iptvclient.android.idmnc.ui.sport.sportpage

internal class SportViewModelGetLastUpdateClosure1x1(
    private val viewModel: SportViewModel
) : suspend (String?) -> Unit {

    /**
     * A missing timestamp is published as an empty string, which observers skip.
     */
    override suspend fun invoke(updatedAt: String?) {
        viewModel._lastUpdate.value = updatedAt.orEmpty()
    }
}
