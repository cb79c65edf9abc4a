/*
 * Prints the stack trace of an error from the content presentation request.
 */
package com.talletia.iptvclient.android.idmnc.ui.home

internal object HomepagePresenterGetContentPresentationClosure : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = e.printStackTrace()
}
