/*
 * Click handler for the Google sign-in button. It calls onGoogleClick only when NetworkUtils
 * reports a connection; otherwise it shows the no-internet message as a toast and does not start
 * sign-in.
 */
package com.talletia.iptvclient.android.auth.presentation.components

import android.content.Context

import com.talletia.iptvclient.android.auth.utils.NetworkUtils
import com.talletia.iptvclient.android.auth.utils.ViewUtils
import com.talletia.iptvclient.android.idmnc.R


class GoogleLoginClick(
    private val context: Context,
    private val onGoogleClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        hashMapOf("event_category" to "login register", "event_action" to "click login gmail")
            .put("platform", "android")
        if (NetworkUtils.isNetworkAvailable(context)) {
            onGoogleClick()
        } else {
            ViewUtils.showToast(context, context.getString(R.string.error_no_internet))
        }
    }
}
