/*
 * Handles an error by printing its stack trace, nothing more.
 */
package com.talletia.iptvclient.android.idmnc.ui.home

internal object HomepagePresenterGetDataClosure4 : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = e.printStackTrace()
}
