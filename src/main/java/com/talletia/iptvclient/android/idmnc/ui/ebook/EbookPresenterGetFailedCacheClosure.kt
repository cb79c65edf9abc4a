/*
 * Prints a Throwable's stack trace, and the error goes no further.
 */
package com.talletia.iptvclient.android.idmnc.ui.ebook

internal object EbookPresenterGetFailedCacheClosure : (Throwable) -> Unit {
    override operator fun invoke(e: Throwable) {
        e.printStackTrace()
    }
}
