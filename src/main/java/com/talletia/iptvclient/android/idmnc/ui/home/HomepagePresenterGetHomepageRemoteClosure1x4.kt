/*
 * Filter predicate that keeps every row for signed-in users, and for visitors keeps only rows
 * whose title does not contain "Daftar Tayangan".
 */
package com.talletia.iptvclient.android.idmnc.ui.home

import com.talletia.iptvclient.android.idmnc.preferences.AuthSession
import id.cyvobex.network.models.legacy.homepage.Homepages

/*
 * Hides the "Daftar Tayangan" row from visitor users.
 */
internal class HomepagePresenterGetHomepageRemoteClosure1x4(
    private val presenter: HomepagePresenter,
) : (Homepages) -> Boolean {
    override fun invoke(homepage: Homepages): Boolean =
        if (AuthSession(presenter.view.getViewContext()).isVisitorUser) {
            // The match is case-sensitive, and a null row or title makes !! throw.
            !homepage.homepage?.title?.contains("Daftar Tayangan")!!
        } else {
            true
        }
}
