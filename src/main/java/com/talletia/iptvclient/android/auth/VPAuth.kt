package com.talletia.iptvclient.android.auth

import android.app.Activity
import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.talletia.iptvclient.android.auth.configs.ConfigManager
import com.talletia.iptvclient.android.auth.data.manager.AuthManagerImpl
import com.talletia.iptvclient.android.auth.data.model.response.AuthResponse
import com.talletia.iptvclient.android.auth.data.repository.AuthRepository

import io.sentry.Sentry
import io.sentry.android.core.AndroidLogger
import io.sentry.android.core.SentryAndroid

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import unnamed.AuthFailureHandler
import unnamed.SentryOptionsConfig

/**
 * Main authentication object for VP Auth SDK.
 * 
 * Provides initialization and configuration for the authentication system,
 * including:
 * - API configuration (endpoints, credentials)
 * - Sentry error tracking
 * - WebView setup
 * - Google Sign-In integration
 */
object VPAuth {
    /**
     * Holds the one ConfigManager shared by every AuthManager built here, so all of them read and
     * write the same "AuthConfig" preferences.
     */
    var sharedConfigManager: ConfigManager? = null

    /**
     * Create an AuthManager instance with the current configuration.
     * 
     * @param context Android context
     * @return AuthManager instance
     */
    fun createAuthManager(context: Context): AuthManagerImpl {
        // Reuses the shared ConfigManager when present and otherwise creates and stores one, so
        // the first caller's context backs every later manager.
        val configManager = sharedConfigManager ?: ConfigManager(context).also {
            sharedConfigManager = it
        }
        
        val repository = AuthRepository(context, configManager)
        return AuthManagerImpl(repository)
    }

    /**
     * Initialize VPAuth SDK.
     * 
     * @param context Android context
     */
    fun initialize(context: Context) {
        // Create shared ConfigManager
        sharedConfigManager = ConfigManager(context)
        // Built after the shared ConfigManager is replaced above, so this manager and later ones
        // use the new instance.
        val vpAuth = createAuthManager(context)
        
        // Initialize Sentry
        CoroutineScope(Dispatchers.IO).launch {
            // Runs on the IO dispatcher, so initialize returns before Sentry is set up; anything
            // reported before this branch finishes is not captured.
            when(val response = vpAuth.getPublicSdk(sharedConfigManager?.sdkKey ?: "YOUR_SDK_KEY")){
                is AuthResponse.Success -> {
                    // Get sentry sample rate from the API response, default to 0.5 (50%)
                    val sentrySampleRate = response.data.sentrySampleRate ?: 0.5
                    // The sample rate comes from the response when present; with a null rate it
                    // falls back to 0.5, so half of events are kept.
                    SentryAndroid.init(context,
                        AndroidLogger(),
                        SentryOptionsConfig(2, sentrySampleRate)
                    )
                }
                is AuthResponse.Failure -> {
                    // On failure Sentry still starts with a fixed 0.5 rate, so error tracking does
                    // not depend on reaching the SDK config endpoint.
                    SentryAndroid.init(context,
                        AndroidLogger(),
                        SentryOptionsConfig(2, 0.5)
                    )

                    // The code is compared as a string, so only an exact "500" registers the
                    // handler; "500.0" or a numeric-looking variant does not.
                    if (response.error.code == "500"){
                        Sentry.configureScope(AuthFailureHandler())
                    }
                }
            }

            // Runs only after the Sentry branch above completes in the same coroutine, so a
            // failure in the countries call can be reported.
            vpAuth.getConfig()
        }

        // Load the web page in a background WebView
        WebView(context).apply {
            // DOM storage and JavaScript are turned on before loadUrl, so the page gets them on
            // its first load.
            settings.domStorageEnabled = true
            settings.javaScriptEnabled = true
            // This WebViewClient keeps navigation inside this WebView instead of handing links
            // to an external browser, and releases the WebView once the page has loaded.
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    view?.destroy()
                }
            }
            loadUrl("https://portal.example/app?from=bss-android")
        }
    }

    /**
     * Revoke Google Sign-In access for the activity.
     * 
     * Call this when signing out a user to clear Google Sign-In state.
     * 
     * @param activity The activity to revoke access for
     */
    fun revokeGoogleAccess(activity: Activity) {
        // The options are built the same way as for sign-in, since revoke acts through a client
        // configured with matching options.
        val builder = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        builder.requestId()
        builder.requestEmail()
        val gso: GoogleSignInOptions = builder.build()

        val googleSignInClient: GoogleSignInClient = GoogleSignIn.getClient(activity, gso)

        // Only act when an account is currently signed in
        // Reads the stored account under the storage lock, so a concurrent sign-in or sign-out
        // cannot be seen half-written.
        val account: GoogleSignInAccount? = GoogleSignIn.getLastSignedInAccount(activity)
        // With no signed-in account nothing is revoked and the handler is never called.
        if (account != null) {
            googleSignInClient.revokeAccess()
                .addOnCompleteListener(activity, AuthFailureHandler())
        }
    }
}
