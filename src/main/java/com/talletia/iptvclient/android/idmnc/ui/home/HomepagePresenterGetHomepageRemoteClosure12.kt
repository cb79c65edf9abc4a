/*
 * Handles a failed homepage load. It blanks the stored last-update time and logs the error. It
 * then uses cached homepage data if the DAO returns any, and otherwise tells the view to start its
 * last-update flow with the banner size.
 */
package com.talletia.iptvclient.android.idmnc.ui.home

import android.content.Context
import com.google.android.exoplayer2.util.Log
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper
import id.cyvobex.network.api.response.Status

internal class HomepagePresenterGetHomepageRemoteClosure12(
    private val context: Context,
    private val presenter: HomepagePresenter,
    private val sizeBanner: String,
    private val isPayTVUser: Boolean,
) : Function1<Throwable, Unit> {
    override operator fun invoke(error: Throwable) {
        LocaleHelper.setLastUpdateTime(
            context,
            ""
        )
        error.printStackTrace()
        // This is a new Status, so the logged code comes from it and not from the error.
        val errorApi = Status()
        if (error.message != null) {
            Log.d("errorhome", "message: ${error.message}, code: ${errorApi.code}")
        }
        // A null dao and a null result both take the else branch.
        if (presenter.dao?.getHomepageData() != null) {
            // The banner size, pay-TV flag and context from the constructor are passed on
            // unchanged.
            presenter.getFailedCache(
                sizeBanner,
                isPayTVUser,
                context,
            )
        } else {
            presenter.view.onTriggerBooleanLastUpdate(true, sizeBanner)
        }
    }
}
