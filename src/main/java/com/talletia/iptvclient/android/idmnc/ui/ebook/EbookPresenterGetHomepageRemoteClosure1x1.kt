/*
 * Maps one Homepage to a stream that pairs it with the ebook categories fetched for it, producing
 * one Homepages entry. Observable.zip waits for both the single-item homepage source and the API
 * reply. If the API call errors, the stream ends without an entry.
 */
package com.talletia.iptvclient.android.idmnc.ui.ebook

import id.cyvobex.network.api.response.WrapperResponseFilmCategory
import id.cyvobex.network.models.legacy.Poster
import id.cyvobex.network.models.legacy.homepage.Homepage
import id.cyvobex.network.models.legacy.homepage.Homepages
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.BiFunction

internal class EbookPresenterGetHomepageRemoteClosure1x1(
    private val presenter: EbookPresenter,
    private val token: String,
) : (Homepage) -> ObservableSource<out Homepages> {
    override fun invoke(
        homepage: Homepage,
    ): ObservableSource<out Homepages> {
        val source = Observable.just(homepage)
        // Visitors are queried with user id "0", and other users with the session's user id, read
        // when the call is made.
        val ebookContents = presenter.nextGenApiEbook.getEbookContents(
            token,
            homepage.getApiUrl(if (presenter.authSession.isVisitorUser) "0" else presenter.userSession.userId)
        )
        // Pairs the homepage with its ebook categories (empty list when none are returned)
        return Observable.zip(
            source,
            ebookContents,
            BiFunction<Homepage, WrapperResponseFilmCategory, Homepages> { t1, t2 ->
                if (t2.filmCategories != null) {
                    Homepages(t1, t2.filmCategories.toMutableList(), null, null)
                } else {
                    Homepages(t1, ArrayList<Poster>(), null, null)
                }
            }
        )
    }
}
