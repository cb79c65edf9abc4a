/*
 * Reads the caller's extras into fields first, then builds LoginPresenter with the session's
 * device id and token and wires the buttons, so each click handler sees those fields. Results
 * under REQUEST_LOGIN_REGISTER are handled here, and every other activity result is passed to the
 * presenter. Each path that ends with a signed-in user goes through finishAfterLogin, which
 * chooses from the saved flags between returning a result and opening MainActivity.
 */
package com.talletia.iptvclient.android.idmnc.ui.auth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupViewType
import com.talletia.iptvclient.android.idmnc.databinding.ActivityIntroductionAuthBinding
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.ui.auth.loginregister.LoginRegisterActivity
import com.talletia.iptvclient.android.idmnc.ui.login.LoginContract
import com.talletia.iptvclient.android.idmnc.ui.login.LoginPresenter
import com.talletia.iptvclient.android.idmnc.ui.main.MainActivity
import com.talletia.iptvclient.android.idmnc.ui.verifyemail.VerifyEmailActivity

import id.cyvobex.network.models.legacy.Program
import id.cyvobex.network.models.legacy.User

/**
 * Sign-in entry opened wherever a visitor reaches something that needs an account. The phone or
 * e-mail typed here, and the register button, lead to the login/register flow
 * (LoginRegisterActivity), which gets the caller's "code_login" and "KEY_SHOULD_FINISH" and the
 * typed text as "email_phone"; Google and Facebook sign in here through LoginPresenter. After a
 * sign-in the screen returns RESULT_OK to its caller when "KEY_SHOULD_FINISH" is set, and
 * otherwise opens the main screen.
 */
class IntroductionAuthActivity : BaseAppCompatActivity(), LoginContract.ILoginView {

    private lateinit var binding: ActivityIntroductionAuthBinding
    private lateinit var presenter: LoginPresenter

    /**
     * Stays -1 when the caller sent no code; it is forwarded and returned unchanged either way.
     */
    private var loginCode: Int = -1
    private var shouldFinish: Boolean = false
    private var fromMoreFragment: Boolean = false
    private var fromPrices: Boolean = false
    /**
     * Tab index given to MainActivity when this screen opens it instead of returning.
     */
    private var index: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIntroductionAuthBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs before initView, because the click handlers and openLoginRegister read these
        // fields.
        getIntentData()
        presenter = LoginPresenter(
            this, this, getLanguage(this), null, authSession.deviceId, authSession.token
        )
        setPresenter(presenter)
        initView()
    }

    private fun getIntentData() {
        if (intent.hasExtra("code_login")) loginCode = intent.getIntExtra("code_login", -1)
        shouldFinish = intent.getBooleanExtra("KEY_SHOULD_FINISH", false)
        fromMoreFragment = intent.getBooleanExtra("FROM_MORE_FRAGMENT", false)
        fromPrices = intent.getBooleanExtra("from_prices", false)
        index = intent.getIntExtra("index", 0)
    }

    private fun initView() {
        binding.tvErrorMessage.visibility = View.GONE
        binding.imgWarning.visibility = View.GONE
        binding.ivCloseIntro.setOnClickListener { onBackPressed() }
        binding.btnContinue.setOnClickListener {
            // Blank or whitespace-only input shows the warning and stays on the screen; any other
            // text is passed on with no format check, and openLoginRegister reads and trims the
            // field again.
            val phoneOrEmail = binding.etPhone.text?.toString()?.trim() ?: ""
            if (phoneOrEmail.isEmpty()) {
                binding.tvErrorMessage.visibility = View.VISIBLE
                binding.imgWarning.visibility = View.VISIBLE
            } else {
                binding.tvErrorMessage.visibility = View.GONE
                binding.imgWarning.visibility = View.GONE
                openLoginRegister()
            }
        }
        // Needs no typed text; an empty field is sent as an empty email_phone.
        binding.btnRegister.setOnClickListener { openLoginRegister() }
        binding.btnGoogle.setOnClickListener {
            // The network is checked before the presenter starts a social sign-in; without one the
            // no-internet popup shows instead.
            if (isNetworkAvailable()) presenter.attemptLoginGoogle() else showNoInternet()
        }
        binding.btnFacebook.setOnClickListener {
            if (isNetworkAvailable()) presenter.attemptLoginFacebook() else showNoInternet()
        }
    }

    private fun openLoginRegister() {
        val intent = Intent(this, LoginRegisterActivity::class.java)
        intent.putExtra("code_login", loginCode)
        intent.putExtra("KEY_SHOULD_FINISH", shouldFinish)
        intent.putExtra("email_phone", binding.etPhone.text?.toString()?.trim() ?: "")
        // The result comes back to onActivityResult under REQUEST_LOGIN_REGISTER.
        startActivityForResult(intent, REQUEST_LOGIN_REGISTER)
    }

    private fun showNoInternet() {
        binding.popupMessageView2.showPopupMessage(
            PopupViewType.ERROR, getString(R.string.msg_error_desc_no_internet), true
        )
    }

    private fun showError(message: String?) {
        binding.popupMessageView2.showPopupMessage(PopupViewType.ERROR, message ?: "", true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_LOGIN_REGISTER) {
            // The login/register flow signed the user in: this screen passes the result on.
            if (resultCode == Activity.RESULT_OK || authSession.isLoggedIn) finishAfterLogin()
            return
        }
        // Every other request code is left to the presenter.
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun failLoaded(message: String?, url: String?, errorCode: Int) {
        showError(message)
    }

    override fun loginSuccess(
        token: String,
        userId: String,
        program: Array<Program>,
        isPayTvConnected: Boolean,
        isPaidUser: Boolean,
        loginLabel: String,
        action: String,
        catchupBundle: List<Int>,
        userBundle: List<Int>,
        email: String?
    ) {
        // The session is written before finishAfterLogin, so the caller or MainActivity reads the
        // signed-in state.
        authSession.saveToken(token, true)
        authSession.saveVisitorUser(false)
        authSession.savePayTv(isPayTvConnected)
        authSession.saveIsPaidUser(isPaidUser)
        authSession.setLoginLabel(loginLabel)
        // Saved only when at least one list has entries, so two empty lists leave the stored
        // bundles as they were.
        if (catchupBundle.isNotEmpty() || userBundle.isNotEmpty()) {
            authSession.saveBundle(catchupBundle, userBundle)
        }
        val user = User()
        user.id = userId
        user.email = email
        // The user record saved here carries only the id and e-mail.
        userSession.saveToken(user)
        finishAfterLogin()
    }

    private fun finishAfterLogin() {
        // Any one of the three flags makes the screen return RESULT_OK with the caller's
        // code_login, which is -1 when none was given; with none set MainActivity opens.
        if (shouldFinish || fromMoreFragment || fromPrices) {
            setResult(Activity.RESULT_OK, Intent().putExtra("code_login", loginCode))
        } else {
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("index", index)
            // CLEAR_TOP closes any activities above a MainActivity already in the task, so the
            // user lands back on that one.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
        // Finishes in both cases, so going back from MainActivity does not return to this screen.
        finish()
    }

    override fun loginFailed(message: String, loginLabel: String, email: String?) {
        showError(message)
    }

    override fun onNotRegistered() {
        // Both the not-registered and the registered answers lead to the same flow, carrying the
        // typed text.
        openLoginRegister()
    }

    override fun onRegistered() {
        openLoginRegister()
    }

    override fun loginMustVerify() {
        VerifyEmailActivity.newIntent(this, binding.etPhone.text?.toString()?.trim() ?: "")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the presenter's Google client when the screen goes away.
        presenter.destroyGoogleClient()
    }

    override fun onRefreshTokenSuccess() {

    }

    companion object {
        /**
         * Compared only in onActivityResult, to tell the login/register flow's result from those
         * passed to the presenter.
         */
        private const val REQUEST_LOGIN_REGISTER = 300
    }
}
