/*
 * Prints the stack trace of any Throwable it receives and otherwise ignores it.
 */
package com.talletia.iptvclient.android.idmnc.ui.ebook

internal object EbookPresenterGetFailedApiClosure : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.printStackTrace()
    }
}
