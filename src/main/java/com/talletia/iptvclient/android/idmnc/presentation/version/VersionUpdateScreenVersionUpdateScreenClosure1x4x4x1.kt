/*
 * Click action that calls the openPlayStore extension on the captured context each time it is
 * invoked.
 */
package com.talletia.iptvclient.android.idmnc.presentation.version

import android.content.Context

internal class VersionUpdateScreenVersionUpdateScreenClosure1x4x4x1(private val context: Context) : () -> Unit {

    override fun invoke() {
        context.openPlayStore()
    }

}
