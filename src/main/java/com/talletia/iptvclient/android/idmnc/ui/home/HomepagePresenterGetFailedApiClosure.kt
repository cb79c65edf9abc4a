/*
 * Prints the stack trace of the throwable it receives.
 */
package com.talletia.iptvclient.android.idmnc.ui.home

internal object HomepagePresenterGetFailedApiClosure : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = e.printStackTrace()
}
