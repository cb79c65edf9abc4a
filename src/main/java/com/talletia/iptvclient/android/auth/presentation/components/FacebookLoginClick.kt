package com.talletia.iptvclient.android.auth.presentation.components

import android.content.Context

import com.facebook.CallbackManager
import com.facebook.FacebookException
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.talletia.iptvclient.android.auth.utils.NetworkUtils
import com.talletia.iptvclient.android.auth.utils.ViewUtils
import com.talletia.iptvclient.android.idmnc.R

import unnamed.EventParams
import unnamed.LoginManagerCallback

/**
 * Click handler for Facebook login that drives a LoginButton created off-screen instead of one in
 * the layout.
 */
class FacebookLoginClick(
    private val context: Context,
    private val callbackManager: CallbackManager,
    private val onLoginResult: (LoginResult?) -> Unit
) : () -> Unit {
    override fun invoke() {
        EventParams.create("event_category", "login register", "event_action", "click login facebook")
            .put("platform", "android")
        if (NetworkUtils.isNetworkAvailable(context)) {
            val button = LoginButton(context)
            // Requests email and public profile access for the login.
            button.setPermissions(listOf("email", "public_profile"))
            val callback = FacebookLoginCallback(onLoginResult)
            val loginManager: LoginManager = button.getLoginManager()
            // registerCallback lives on CallbackManagerImpl, so any other CallbackManager type is
            // rejected here.
            if (callbackManager !is CallbackManagerImpl) {
                throw FacebookException("Unexpected CallbackManager, please use the provided Factory.")
            }
            // The result is routed through the login request code to the button's login manager
            // and then to onLoginResult.
            callbackManager.registerCallback(
                CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(),
                LoginManagerCallback(loginManager, callback)
            )
            // The callback manager is attached only when the button has none yet.
            if (button.z == null) {
                button.z = callbackManager
            }
            // Clicking programmatically starts the same flow a user tap on the button would start.
            button.performClick()
        } else {
            ViewUtils.showToast(context, context.getString(R.string.error_no_internet))
        }
    }
}
