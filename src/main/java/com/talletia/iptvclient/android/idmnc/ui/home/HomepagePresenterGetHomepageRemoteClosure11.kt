/*
 * Runs when homepage data arrives: it saves the presenter's last-update value, then replaces the
 * cached homepage data with this response.
 */
package com.talletia.iptvclient.android.idmnc.ui.home

import android.content.Context
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper
import id.cyvobex.network.api.response.WrapperHomepageResponse

internal class HomepagePresenterGetHomepageRemoteClosure11(
    private val context: Context,
    private val presenter: HomepagePresenter,
) : Function1<WrapperHomepageResponse, Unit> {
    override operator fun invoke(data: WrapperHomepageResponse) {
        // The saved value is the presenter's lastUpdate field, not a time taken here.
        LocaleHelper.setLastUpdateTime(context, presenter.lastUpdate)
        presenter.cacheManagement.clearData()
        // This runs after clearData, so the cache is emptied before the new response is stored.
        presenter.cacheManagement.addCache(data)
    }
}
