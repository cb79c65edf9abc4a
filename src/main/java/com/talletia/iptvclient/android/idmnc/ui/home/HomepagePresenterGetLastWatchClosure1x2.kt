/*
 * For visitor accounts, keeps a row only when its title lacks "Melanjutkan"; for other users,
 * every row passes. The match is case-sensitive.
 */
package com.talletia.iptvclient.android.idmnc.ui.home

import com.talletia.iptvclient.android.idmnc.preferences.AuthSession
import id.cyvobex.network.models.legacy.homepage.Homepages

// Visitors don't get the "continue watching" row
internal class HomepagePresenterGetLastWatchClosure1x2(
    private val presenter: HomepagePresenter,
) : Function1<Homepages, Boolean> {
    override operator fun invoke(homepages: Homepages): Boolean {
        // A new AuthSession is built from the view's context on every call, once for each row
        // tested.
        return if (AuthSession(presenter.view.getViewContext()).isVisitorUser) {
            !homepages.homepage?.title?.contains("Melanjutkan")!!
        } else {
            true
        }
    }
}
