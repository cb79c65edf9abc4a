/*
 * Click action that reports RESULT_OK and closes the screen when the context is an Activity, and
 * does nothing for any other context.
 */
package com.talletia.iptvclient.android.idmnc.presentation.version

import android.app.Activity
import android.content.Context

internal class VersionUpdateScreenVersionUpdateScreenClosure1x4x1x1(private val context: Context) : () -> Unit {

    override fun invoke() {
        (context as? Activity)?.run {
            // The result is set before finish so that the calling activity receives it.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

}
