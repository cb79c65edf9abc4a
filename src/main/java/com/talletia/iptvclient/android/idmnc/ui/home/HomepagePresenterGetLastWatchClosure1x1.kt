/*
 * Turns one homepage row definition into an Observable that fetches the row's contents and pairs
 * them with the definition as a Homepages item. The request uses the token and a URL built from
 * the row, with user id "0" for visitors and the signed-in user's id otherwise.
 */
package com.talletia.iptvclient.android.idmnc.ui.home

import id.cyvobex.network.models.legacy.homepage.Homepage
import id.cyvobex.network.models.legacy.homepage.Homepages
import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class HomepagePresenterGetLastWatchClosure1x1(
    private val presenter: HomepagePresenter,
    private val token: String,
) : Function1<Homepage, ObservableSource<out Homepages>> {
    override operator fun invoke(homepage: Homepage): ObservableSource<out Homepages> {
        // zip waits for one item from each source; just emits the row at once, so the output
        // follows the single API response.
        return Observable.zip(
            Observable.just(homepage),
            presenter.apiService.getHomepageContents(
                token,
                homepage.getApiUrl(
                    if (presenter.authSession.isVisitorUser) "0"
                    else presenter.userSession.userId,
                )
            )
        ) { homepageTemp, response ->
            if (response.filmCategories != null) {
                Homepages(
                    homepageTemp,
                    response.filmCategories.toMutableList(),
                    null,
                    null
                )
            } else {
                // A null filmCategories gives an empty list instead of null, so a size-0 check
                // catches this row instead of it passing as null.
                Homepages(
                    homepageTemp,
                    arrayListOf(),
                    null,
                    null
                )
            }

        }
    }
}
