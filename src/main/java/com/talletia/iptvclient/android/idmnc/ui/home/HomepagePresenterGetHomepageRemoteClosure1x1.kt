/*
 * For one homepage row, requests its contents through the presenter's API service with the given
 * token. It then zips the row with the response into a Homepages item that holds the film
 * categories.
 */
package com.talletia.iptvclient.android.idmnc.ui.home

import id.cyvobex.network.models.legacy.homepage.Homepage
import id.cyvobex.network.models.legacy.homepage.Homepages
import io.reactivex.Observable
import io.reactivex.ObservableSource

/*
 * Loads the contents of one homepage row and pairs them with the row;
 * a failing row is skipped instead of failing the whole page.
 */
internal class HomepagePresenterGetHomepageRemoteClosure1x1(
    private val presenter: HomepagePresenter,
    private val token: String,
) : (Homepage) -> ObservableSource<out Homepages> {
    override fun invoke(homepage: Homepage): ObservableSource<out Homepages> {
        val selfSource = Observable.just(homepage)
        // Visitors request with user id "0", and signed-in users request with the session's user
        // id.
        val contentsSource =
            presenter.nextGenApiService.getHomepageContents(
                token,
                homepage.getApiUrl(if (presenter.authSession.isVisitorUser) "0" else presenter.userSession.userId),
            )
        // zip emits only when both sources emit, so each row gives at most one item, and any error
        // ends the stream empty.
        return Observable
            .zip(
                selfSource,
                contentsSource,
                { t1, t2 ->
                    val homepagesItem =
                        if (t2.filmCategories != null) {
                            Homepages(t1, t2.filmCategories.toMutableList(), null, null)
                        } else {
                            // Null film categories become an empty list, never null.
                            Homepages(t1, ArrayList(), null, null)
                        }
                    homepagesItem
                },
            ).onErrorResumeNext(Observable.empty())
    }
}
