/*
 * Keeps only the posters the signed-in session may see. filterContent runs the given list through
 * an RxJava chain and drops every poster whose bundle list is empty. For the rest it asks
 * ContentBundleUtils for a privilege and drops those marked REMOVE. It emits one list of the
 * posters that remain.
 */
package com.talletia.iptvclient.android.idmnc.helpers.content

import com.talletia.iptvclient.android.idmnc.preferences.AuthSession
import id.cyvobex.network.models.legacy.Poster
import io.reactivex.Observable

class ContentFilteringUtils(val authSession: AuthSession?) {
    val userBundle = authSession?.userBundle
    val catchupBundle = authSession?.catchupBundle
    fun filterContent(contents: List<Poster>): Observable<List<Poster>> {
        return Observable.fromIterable(contents)
            .flatMap { poster: Poster ->
                Observable.just(
                    poster
                )
            }
            .filter { poster: Poster ->
                if (poster.bundle.size == 0) {
                    return@filter false
                }
                val privilege: ContentBundleUtils.BundlePrivilege
                // A session with no user bundle or no catchup bundle gets SHOW, so every poster
                // whose bundle list is not empty is kept.
                privilege = if (userBundle == null || catchupBundle == null || poster.bundle == null) {
                    ContentBundleUtils.BundlePrivilege.SHOW
                } else {
                    ContentBundleUtils.checkContentPrivilage(catchupBundle, userBundle, poster.bundle)
                }
                privilege != ContentBundleUtils.BundlePrivilege.REMOVE
            }.toList().toObservable()
    }

}
