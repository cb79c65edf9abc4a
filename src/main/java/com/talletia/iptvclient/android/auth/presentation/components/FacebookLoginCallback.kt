/*
 * Adapts the Facebook SDK login callback to one function: success passes the LoginResult, an error
 * passes null and is reported to Sentry, and a cancel does nothing.
 */
package com.talletia.iptvclient.android.auth.presentation.components

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult

import io.sentry.Sentry

class FacebookLoginCallback(private val callback: (LoginResult?) -> Unit) : FacebookCallback<LoginResult> {
    override fun onCancel() {
    }

    override fun onError(error: FacebookException) {
        callback(null)
        Sentry.captureException(error)
    }

    override fun onSuccess(result: LoginResult) {
        callback(result)
    }
}
