/*
 * Prints the stack trace of an error from the carousel ads request.
 */
package com.talletia.iptvclient.android.idmnc.ui.home

internal object HomepagePresenterGetCarouselAdsClosure : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = e.printStackTrace()
}
