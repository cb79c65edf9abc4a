/*
 * Prints the stack trace of an error from the event request.
 */
package com.talletia.iptvclient.android.idmnc.ui.home

internal object HomepagePresenterGetEuroEventClosure : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = e.printStackTrace()
}
