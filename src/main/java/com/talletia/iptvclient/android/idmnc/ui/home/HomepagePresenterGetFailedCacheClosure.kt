/*
 * Prints the stack trace of the throwable passed in.
 */
package com.talletia.iptvclient.android.idmnc.ui.home

internal object HomepagePresenterGetFailedCacheClosure : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = e.printStackTrace()
}
