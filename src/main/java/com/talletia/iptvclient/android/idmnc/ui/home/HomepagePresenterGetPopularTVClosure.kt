/*
 * Only prints the error's stack trace; it changes no state and sends nothing to the view.
 */
package com.talletia.iptvclient.android.idmnc.ui.home

internal object HomepagePresenterGetPopularTVClosure : Function1<Throwable, Unit> {
    override operator fun invoke(error: Throwable) {
        error.printStackTrace()
    }
}
