/*
 * Runs the sign-in flows in one Compose NavHost whose pages share the activity's mutable states,
 * so text typed on one page is still there after moving to another. Each action sets viewState to
 * LOADING, calls AuthManagerImpl in a lifecycle coroutine, then moves the state to SUCCESS, FAILED
 * or back to INITIAL. Registration and password reset take two steps: a first call stores the
 * session id and target identity, and a second call sends them back with the typed code. Login,
 * social login and a checked registration code all end in onLoginResponse, which either finishes
 * with the token or fills the error dialog.
 */
package com.talletia.iptvclient.android.auth

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.talletia.iptvclient.android.auth.configs.ConfigManager
import com.talletia.iptvclient.android.auth.data.manager.AuthManagerImpl
import com.talletia.iptvclient.android.auth.data.model.DialogWrapper
import com.talletia.iptvclient.android.auth.data.model.InputWrapper
import com.talletia.iptvclient.android.auth.data.model.request.ForgotPasswordRequest
import com.talletia.iptvclient.android.auth.data.model.request.LoginRequest
import com.talletia.iptvclient.android.auth.data.model.request.LoginSocialRequest
import com.talletia.iptvclient.android.auth.data.model.request.OtpRequest
import com.talletia.iptvclient.android.auth.data.model.request.RegisterRequest
import com.talletia.iptvclient.android.auth.data.model.request.VerificationRequest
import com.talletia.iptvclient.android.auth.data.model.request.VerifyLinkRequest
import com.talletia.iptvclient.android.auth.data.model.response.AuthResponse
import com.talletia.iptvclient.android.auth.data.model.response.ErrorResponse
import com.talletia.iptvclient.android.auth.data.model.response.ForgotPasswordResponse
import com.talletia.iptvclient.android.auth.data.model.response.VerificationResponse
import com.talletia.iptvclient.android.auth.presentation.components.EmergencyMode
import com.talletia.iptvclient.android.auth.presentation.pages.ForgotPasswordPage
import com.talletia.iptvclient.android.auth.presentation.pages.LoginPage
import com.talletia.iptvclient.android.auth.presentation.pages.RegisterPage
import com.talletia.iptvclient.android.auth.presentation.pages.VerifyEmailPage
import com.talletia.iptvclient.android.auth.utils.DialogAction
import com.talletia.iptvclient.android.auth.utils.InputValidator
import com.talletia.iptvclient.android.auth.utils.Validation
import com.talletia.iptvclient.android.auth.utils.ViewState
import com.talletia.iptvclient.android.auth.utils.composableWithCustomTransition
import com.talletia.iptvclient.android.idmnc.R
import kotlinx.coroutines.launch

/**
 * Hosts the auth pages. The caller picks the first page with the "page_type" extra (LOGIN,
 * REGISTER, FORGOT_PASSWORD or VERIFY_EMAIL; VERIFY_EMAIL also reads "session_id" and
 * "identity"). A finished login comes back as result code 1 (RESULT_FIRST_USER, which the
 * Iris welcome screen's result callback reads as success; it reads RESULT_OK as a failed login)
 * with "result" = "success", "result_code" = "SUCCESS" and the server's token or code in "token";
 * leaving without a login comes back as RESULT_CANCELED with "result" = "cancel", "result_code" =
 * "CANCEL".
 */
class AuthActivity : ComponentActivity() {

    /**
     * Set in onCreate from the shared instance, or a new one when none is shared; it supplies the
     * client id, login return type and default code channel.
     */
    lateinit var configManager: ConfigManager
    private lateinit var authManager: AuthManagerImpl
    /**
     * Created with the activity, handed to the pages for the Facebook button and fed results in
     * onActivityResult.
     */
    private val callbackManager: CallbackManager = CallbackManager.Factory.create()
    /**
     * Registered in onCreate because activity result launchers must be registered before the
     * activity starts.
     */
    private lateinit var googleSignInLauncher: ActivityResultLauncher<Intent>

    // Page state shared by the pages; each page reads it and reports edits through callbacks.
    private val viewState = mutableStateOf(ViewState.INITIAL)
    /**
     * Country code picked on the page; applyPhonePrefix combines it with a phone identity before
     * sending.
     */
    private val phoneCode = mutableStateOf("")
    private val identity = mutableStateOf("")
    /**
     * Holds the typed text and the validator message; a null message means the text passed.
     */
    private val password = mutableStateOf(InputWrapper("", null))
    private val otp = mutableStateOf(InputWrapper("", null))
    /**
     * Filled from the server's nextRetry after a code is sent, 0 when the server gives none; pages
     * receive it as codeLength.
     */
    private val otpCountdown = mutableStateOf(0)
    /**
     * Null until register or sendForgotPasswordOtp succeeds; verifyRegisterOtp and resetPassword
     * send it back with the code.
     */
    private var otpSessionId: String? = null
    /**
     * The full target the code went to (phone with prefix or email), so the second step names the
     * same identity even if the field was edited in between.
     */
    private var otpIdentity: String = ""
    /**
     * A non-null value is shown as a dialog by the pages; onDialogAction clears it.
     */
    private val infoDialog = mutableStateOf<DialogWrapper?>(null)
    /**
     * Handed to EmergencyMode and to the pages; only a dismiss action clears it.
     */
    private val emergencyDialog = mutableStateOf<DialogWrapper?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // createAuthManager stores the shared ConfigManager when none exists yet.
        authManager = VPAuth.createAuthManager(this)
        configManager = VPAuth.sharedConfigManager ?: ConfigManager(this)
        // Until a page finishes with its own result, leaving (back) answers with the cancel.
        setResult(RESULT_CANCELED, Intent().putExtra("result", "cancel").putExtra("result_code", "CANCEL"))

        // A missing account or an ApiException leaves the token null, which sets FAILED without an
        // error dialog.
        googleSignInLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val token = try {
                GoogleSignIn.getSignedInAccountFromIntent(result.data)
                    .getResult(ApiException::class.java)?.idToken
            } catch (e: ApiException) {
                null
            }
            if (token != null) loginSocial(token, "google") else viewState.value = ViewState.FAILED
        }

        val pageType = intent.getStringExtra("page_type") ?: ROUTE_LOGIN
        // Any unknown value, such as "SETTINGS", opens the login page, because NavHost only knows
        // the four routes.
        val startRoute = if (pageType in ROUTES) pageType else ROUTE_LOGIN

        setContent {
            val navController = rememberNavController()
            // Composed above the NavHost, so it stays active whatever page is showing.
            EmergencyMode(authManager, configManager, emergencyDialog)
            NavHost(navController = navController, startDestination = startRoute) {
                composableWithCustomTransition(ROUTE_LOGIN, navController) {
                    // Login checks only the password length, while register and forgot password
                    // run the full password check; getString turns the returned message id into
                    // text.
                    LoginPage(
                        state = viewState.value,
                        identity = identity.value,
                        password = password.value,
                        onPhoneCodeValue = { phoneCode.value = it },
                        onIdentityValue = { identity.value = it },
                        onPasswordValue = {
                            password.value = InputWrapper(it, InputValidator.validatePasswordLength(it)?.let(::getString))
                        },
                        onRegisterGoogle = { startGoogleSignIn() },
                        facebookManager = callbackManager,
                        onRegisterFacebook = { signedIn ->
                            val token = AccessToken.getCurrentAccessToken()?.token
                            if (signedIn && token != null) loginSocial(token, "facebook")
                        },
                        clickBack = { back(navController) },
                        navController = navController,
                        onLogin = { login() },
                        infoDialog = infoDialog.value,
                        onDialogAction = { onDialogAction(it) },
                        secondDialog = emergencyDialog.value
                    )
                }
                composableWithCustomTransition(ROUTE_FORGOT_PASSWORD, navController) {
                    // onSendOtp sends the code over the configured default channel; the dialog's
                    // custom action resends it over the channel the viewer picked.
                    ForgotPasswordPage(
                        state = viewState.value,
                        navController = navController,
                        phoneCode = phoneCode.value,
                        identity = identity.value,
                        password = password.value,
                        otp = otp.value,
                        codeLength = otpCountdown.value,
                        onPhoneCodeValue = { phoneCode.value = it },
                        onIdentityValue = { identity.value = it },
                        onPasswordValue = {
                            password.value = InputWrapper(it, InputValidator.validatePassword(it)?.let(::getString))
                        },
                        onOtpValue = { otp.value = InputWrapper(it, null) },
                        onSendOtp = { sendForgotPasswordOtp(it, configManager.otpMethod) },
                        onForgotPassword = { resetPassword(navController) },
                        errorDialog = infoDialog.value,
                        onDialogAction = { action ->
                            onDialogAction(action)
                            // The OTP dialog reports the chosen channel through the custom action.
                            if (action == DialogAction.custom) {
                                // The target is rebuilt from the current phone code and identity,
                                // prefixed the same way whatever type the identity is.
                                sendForgotPasswordOtp(InputValidator.applyPhonePrefix(phoneCode.value, identity.value), action.value)
                            }
                        },
                        emergencyDialog = emergencyDialog.value
                    )
                }
                composableWithCustomTransition(ROUTE_REGISTER, navController) {
                    // Sending the code here is the register call itself; onRegister then checks
                    // the typed code.
                    RegisterPage(
                        state = viewState.value,
                        navController = navController,
                        phoneCode = phoneCode.value,
                        identity = identity.value,
                        password = password.value,
                        otp = otp.value,
                        codeLength = otpCountdown.value,
                        onPhoneCodeValue = { phoneCode.value = it },
                        onIdentityValue = { identity.value = it },
                        onPasswordValue = {
                            password.value = InputWrapper(it, InputValidator.validatePassword(it)?.let(::getString))
                        },
                        onOtpValue = { otp.value = InputWrapper(it, null) },
                        onSendOtp = { register(it, configManager.otpMethod) },
                        facebookManager = callbackManager,
                        onRegisterGoogle = { startGoogleSignIn() },
                        onRegisterFacebook = { signedIn ->
                            val token = AccessToken.getCurrentAccessToken()?.token
                            if (signedIn && token != null) loginSocial(token, "facebook")
                        },
                        clickBack = { back(navController) },
                        onRegister = { verifyRegisterOtp() },
                        errorDialog = infoDialog.value,
                        onDialogAction = { action ->
                            onDialogAction(action)
                            // The OTP dialog reports the chosen channel through the custom action.
                            if (action == DialogAction.custom) {
                                register(InputValidator.applyPhonePrefix(phoneCode.value, identity.value), action.value)
                            }
                        },
                        emergencyDialog = emergencyDialog.value
                    )
                }
                composableWithCustomTransition(ROUTE_VERIFY_EMAIL, navController) {
                    VerifyEmailPage(
                        state = viewState.value,
                        onVerify = { verifyEmail() },
                        onBack = { back(navController) }
                    )
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The Facebook login started by the off-screen LoginButton reports back through here.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    private fun back(navController: NavController) {
        // popBackStack returns false on the first page, and finishing then returns the cancel
        // result set in onCreate, unless a page has replaced it.
        if (!navController.popBackStack()) finish()
    }

    private fun onDialogAction(action: DialogAction) {
        // Every button closes the dialog that is showing; the emergency dialog closes on dismiss.
        infoDialog.value = null
        // Any other action leaves the emergency dialog showing.
        if (action == DialogAction.dismiss) emergencyDialog.value = null
    }

    private fun login() {
        val rawIdentity = identity.value
        val identityType = Validation.getIdentityType(rawIdentity)
        // Only phone identities get the selected country code in front; emails and other types are
        // sent as typed.
        val loginIdentity = if (identityType == "phone") {
            InputValidator.applyPhonePrefix(phoneCode.value, rawIdentity)
        } else {
            rawIdentity
        }
        // Set before the coroutine starts so the page shows progress during the request.
        viewState.value = ViewState.LOADING
        lifecycleScope.launch {
            val response = authManager.login(
                LoginRequest(
                    clientId = configManager.clientId,
                    identity = loginIdentity,
                    identityType = identityType,
                    password = password.value.value,
                    responseType = configManager.loginReturnType
                )
            )
            onLoginResponse(response)
        }
    }

    private fun startGoogleSignIn() {
        // The ID token sent to the server is only issued when requested for the web client id.
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestId()
            .requestEmail()
            .build()
        // Completes in googleSignInLauncher, which sends the ID token to loginSocial with provider
        // "google".
        googleSignInLauncher.launch(GoogleSignIn.getClient(this, options).signInIntent)
    }

    /**
     * The provider string, "google" or "facebook", tells the server which platform issued the
     * token.
     */
    private fun loginSocial(token: String, provider: String) {
        viewState.value = ViewState.LOADING
        lifecycleScope.launch {
            val response = authManager.loginSocial(
                LoginSocialRequest(
                    clientId = configManager.clientId,
                    token = token,
                    provider = provider,
                    responseType = configManager.loginReturnType
                )
            )
            onLoginResponse(response)
        }
    }

    private fun onLoginResponse(response: AuthResponse<*, *>) {
        when (response) {
            is AuthResponse.Success -> {
                viewState.value = ViewState.SUCCESS
                // The success data is cast to String, the token or code chosen by loginReturnType;
                // any other type throws here.
                finishWithSuccess(response.data as String)
            }
            is AuthResponse.Failure -> {
                viewState.value = ViewState.FAILED
                showError(response.error)
            }
        }
    }

    /**
     * Registers the identity with the entered password; the server then sends a verification
     * code over the channel, which verifyRegisterOtp checks.
     */
    private fun register(target: String, channel: String) {
        // Dropping a leading "+" lets "+62812..." be classified like the bare number; email
        // identities always use the email channel whatever channel was asked for.
        val identityType = Validation.getIdentityType(target.removePrefix("+"))
        otpIdentity = target
        viewState.value = ViewState.LOADING
        lifecycleScope.launch {
            val response = authManager.register(
                RegisterRequest(identity = target, identityType = identityType, password = password.value.value),
                if (identityType == "email") "email" else channel
            )
            when (response) {
                is AuthResponse.Success -> {
                    val data = response.data as VerificationResponse
                    otpSessionId = data.sessionID
                    otpCountdown.value = data.nextRetry ?: 0
                    // Back to INITIAL so the page accepts the code; on failure the stored session
                    // id stays from any earlier success.
                    viewState.value = ViewState.INITIAL
                }
                is AuthResponse.Failure -> {
                    viewState.value = ViewState.FAILED
                    showError(response.error)
                }
            }
        }
    }

    /** Checks the registration code; on success the repository logs in and returns the token. */
    private fun verifyRegisterOtp() {
        viewState.value = ViewState.LOADING
        lifecycleScope.launch {
            // Uses the session id and identity stored by the last successful register; a success
            // logs in and finishes like a normal login.
            val response = authManager.verifyOtp(
                OtpRequest(sessionID = otpSessionId, otp = otp.value.value, identity = otpIdentity)
            )
            onLoginResponse(response)
        }
    }

    /** Asks the server to send a password-reset code to the identity over the given channel. */
    private fun sendForgotPasswordOtp(target: String, channel: String) {
        // Classifies the target the same way register does, and the request channel is forced to
        // email for email identities.
        val identityType = Validation.getIdentityType(target.removePrefix("+"))
        otpIdentity = target
        viewState.value = ViewState.LOADING
        lifecycleScope.launch {
            val response = authManager.verifyAccount(
                VerificationRequest(
                    channel = if (identityType == "email") "email" else channel,
                    identity = target,
                    identityType = identityType
                )
            )
            when (response) {
                is AuthResponse.Success -> {
                    val data = response.data as ForgotPasswordResponse
                    otpSessionId = data.sessionID
                    otpCountdown.value = data.nextRetry ?: 0
                    viewState.value = ViewState.INITIAL
                }
                is AuthResponse.Failure -> {
                    viewState.value = ViewState.FAILED
                    showError(response.error)
                }
            }
        }
    }

    /** Sets the new password with the code from sendForgotPasswordOtp, then goes back to login. */
    private fun resetPassword(navController: NavController) {
        viewState.value = ViewState.LOADING
        lifecycleScope.launch {
            // The identity type is derived again from the stored target, so it matches what the
            // code was sent to.
            val response = authManager.forgotPassword(
                ForgotPasswordRequest(
                    sessionID = otpSessionId,
                    otp = otp.value.value,
                    newPassword = password.value.value,
                    identity = otpIdentity,
                    identityType = Validation.getIdentityType(otpIdentity.removePrefix("+"))
                )
            )
            when (response) {
                is AuthResponse.Success -> {
                    viewState.value = ViewState.INITIAL
                    // Typed code and password are cleared so they are not shown again on login.
                    otp.value = InputWrapper("", null)
                    password.value = InputWrapper("", null)
                    // When nothing is left to pop, login is pushed instead so the viewer still
                    // lands on it.
                    if (!navController.popBackStack()) navController.navigate(ROUTE_LOGIN)
                }
                is AuthResponse.Failure -> {
                    viewState.value = ViewState.FAILED
                    showError(response.error)
                }
            }
        }
    }

    private fun verifyEmail() {
        // Moved off INITIAL at once, since the page asks again on every composition while INITIAL.
        viewState.value = ViewState.LOADING
        // Both extras are null when the caller did not pass them; the request is sent anyway.
        val request = VerifyLinkRequest(
            sessionID = intent.getStringExtra("session_id"),
            identity = intent.getStringExtra("identity")
        )
        lifecycleScope.launch {
            when (val response = authManager.verifyLink(request)) {
                is AuthResponse.Success -> {
                    viewState.value = ViewState.SUCCESS
                    // Replaces the cancel result without a token but does not finish; the result
                    // reaches the caller once the viewer leaves through onBack.
                    setResult(RESULT_FIRST_USER, successIntent(null))
                }
                is AuthResponse.Failure -> {
                    viewState.value = ViewState.FAILED
                    // Only a server error opens a dialog; other failures just show the FAILED
                    // state on the page.
                    if (response.error.code == "500") showError(response.error)
                }
            }
        }
    }

    private fun showError(error: ErrorResponse) {
        // Code "500" always shows the fixed server-error texts; other codes show the server's
        // title and message, each falling back to a generic string when null.
        infoDialog.value = if (error.code == "500") {
            DialogWrapper(
                title = getString(R.string.error_server),
                message = getString(R.string.error_server_desc),
                textPositive = "OK"
            )
        } else {
            DialogWrapper(
                title = error.messageTitle ?: getString(R.string.alert_dialog_error_title),
                message = error.message ?: getString(R.string.error_generic),
                textPositive = "OK"
            )
        }
    }

    private fun successIntent(token: String?) = Intent().apply {
        putExtra("result", "success")
        putExtra("result_code", "SUCCESS")
        // The token extra is left out when there is none, as after email verification.
        if (token != null) putExtra("token", token)
    }

    private fun finishWithSuccess(token: String) {
        // Result code 1 together with the success extras; finish sends them back to the caller.
        setResult(RESULT_FIRST_USER, successIntent(token))
        finish()
    }

    /**
     * Route names double as the accepted page_type values.
     */
    companion object {
        const val ROUTE_LOGIN = "LOGIN"
        const val ROUTE_REGISTER = "REGISTER"
        const val ROUTE_FORGOT_PASSWORD = "FORGOT_PASSWORD"
        const val ROUTE_VERIFY_EMAIL = "VERIFY_EMAIL"

        /** Routes the NavHost registers; another page_type opens the login page. */
        private val ROUTES = setOf(ROUTE_LOGIN, ROUTE_REGISTER, ROUTE_FORGOT_PASSWORD, ROUTE_VERIFY_EMAIL)
    }
}
