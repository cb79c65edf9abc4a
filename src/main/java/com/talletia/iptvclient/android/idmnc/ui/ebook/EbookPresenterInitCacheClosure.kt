/*
 * Prints the stack trace of any Throwable it receives and does nothing else.
 */
package com.talletia.iptvclient.android.idmnc.ui.ebook

internal object EbookPresenterInitCacheClosure : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.printStackTrace()
    }
}
