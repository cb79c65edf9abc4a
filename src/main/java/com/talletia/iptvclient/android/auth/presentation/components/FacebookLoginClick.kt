/*
 * Click handler for the Facebook sign-in button. When the network is reachable, it builds an
 * off-screen LoginButton that asks for email and public_profile, wraps onLoginResult in a
 * FacebookLoginCallback, and clicks the button in code. Otherwise it shows the no-internet toast.
 */
package com.talletia.iptvclient.android.auth.presentation.components

import android.content.Context

import com.facebook.CallbackManager
import com.facebook.FacebookException
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.talletia.iptvclient.android.auth.utils.NetworkUtils
import com.talletia.iptvclient.android.auth.utils.ViewUtils
import com.talletia.iptvclient.android.idmnc.R


class FacebookLoginClick(
    private val context: Context,
    private val callbackManager: CallbackManager,
    private val onLoginResult: (LoginResult?) -> Unit
) : () -> Unit {
    override fun invoke() {
        hashMapOf("event_category" to "login register", "event_action" to "click login facebook")
            .put("platform", "android")
        if (NetworkUtils.isNetworkAvailable(context)) {
            val button = LoginButton(context)
            button.setPermissions("email", "public_profile")
            val callback = FacebookLoginCallback(onLoginResult)
            // This check runs only after the button is built and only when the device is online.
            // Any other CallbackManager makes the click throw instead of starting a login.
            if (callbackManager !is CallbackManagerImpl) {
                throw FacebookException("Unexpected CallbackManager, please use the provided Factory.")
            }
            // The result is routed through the login request code to the button's login manager
            // and then to onLoginResult; the callback manager is attached only when the button has
            // none yet.
            button.registerCallback(callbackManager, callback)
            // A new button is made on every tap, so each tap registers its own callback and starts
            // a separate login attempt.
            button.performClick()
        } else {
            ViewUtils.showToast(context, context.getString(R.string.error_no_internet))
        }
    }
}
