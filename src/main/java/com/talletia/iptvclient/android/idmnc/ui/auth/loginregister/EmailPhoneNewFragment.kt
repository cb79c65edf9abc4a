/*
 * Runs a sign-in flow whose visible stage is held in step and is changed only through showStep.
 * Next reads the current stage, checks its field and starts one presenter call. Each presenter
 * answer comes back as a View callback that either moves to another stage or shows an error. The
 * username is captured once, at the first stage, and every later stage reuses that stored value.
 * Both presenters share the token and device id from authSession. A successful login writes the
 * session, stores a User and ends the activity through finishLogin.
 */
package com.talletia.iptvclient.android.idmnc.ui.auth.loginregister

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.base.BaseFragment
import com.talletia.iptvclient.android.idmnc.databinding.FragmentEmailPhoneNewBinding
import com.talletia.iptvclient.android.idmnc.download.DownloadUtil
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.ui.auth.loginregister.otpusername.OtpUsernameContract
import com.talletia.iptvclient.android.idmnc.ui.auth.loginregister.otpusername.OtpUsernamePresenter
import com.talletia.iptvclient.android.idmnc.ui.login.LoginContract
import com.talletia.iptvclient.android.idmnc.ui.login.LoginPresenter
import com.talletia.iptvclient.android.idmnc.ui.main.MainActivity
import com.talletia.iptvclient.android.idmnc.ui.verifyemail.VerifyEmailActivity

import id.cyvobex.network.api.response.DataOtp
import id.cyvobex.network.models.legacy.Program
import id.cyvobex.network.models.legacy.User

/**
 * The sign-in form of LoginRegisterActivity. The e-mail or phone number typed first is checked:
 * an account with a password then asks for the password and signs in (LoginPresenter for an
 * e-mail, OtpUsernamePresenter for a phone number); a phone number with no password set signs in
 * with a one-time code sent to it, and an e-mail with none is reported not found. After sign-in
 * the screen returns RESULT_OK when "KEY_SHOULD_FINISH" is set, and otherwise opens the main
 * screen.
 */
class EmailPhoneNewFragment : BaseFragment(), OtpUsernameContract.View, LoginContract.ILoginView {

    /**
     * _binding is non-null only between onCreateView and onDestroyView, and binding throws outside
     * that window. Callbacks that can arrive late therefore test _binding first, as showError
     * does.
     */
    private var _binding: FragmentEmailPhoneNewBinding? = null
    private val binding get() = _binding!!

    private lateinit var otpPresenter: OtpUsernamePresenter
    private lateinit var loginPresenter: LoginPresenter

    /**
     * loginCode and shouldFinish come from the arguments. loginCode is handed back unchanged in
     * the result intent and is -1 when the key is absent.
     */
    private var loginCode: Int = -1
    private var shouldFinish: Boolean = false
    /**
     * Trimmed text taken when Next is pressed at the username stage. The password and OTP stages
     * send this stored value, not the current contents of the hidden field.
     */
    private var username: String = ""
    /**
     * Holds one of the STEP_ constants. Only showStep assigns it.
     */
    private var step: Int = STEP_USERNAME

    companion object {
        private const val STEP_USERNAME = 0
        private const val STEP_PASSWORD = 1
        private const val STEP_OTP = 2
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentEmailPhoneNewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments, all three keep their defaults and the field starts empty.
        arguments?.let {
            loginCode = it.getInt("code_login", -1)
            shouldFinish = it.getBoolean("KEY_SHOULD_FINISH", false)
            binding.etEmailPhone.setText(it.getString("email_phone", ""))
        }
        // Both presenters are rebuilt each time the view is created, because they are lateinit and
        // onNext needs them before any click can be handled. Only otpPresenter is passed to
        // setPresenter.
        otpPresenter = OtpUsernamePresenter(this, mContext.getLanguage(), authSession.token)
        loginPresenter = LoginPresenter(
            requireActivity(), this, mContext.getLanguage(), this, authSession.deviceId, authSession.token
        )
        setPresenter(otpPresenter)
        // Toolbar navigation and Previous share onBackStep. From the password or OTP stage they
        // return to the username stage instead of leaving the screen.
        binding.defaultToolbar.defaultToolbar.setNavigationOnClickListener { onBackStep() }
        binding.btnPrevious.setOnClickListener { onBackStep() }
        binding.btnNext.setOnClickListener { onNext() }
        // Forgot-password receives the stored username, which stays empty until Next has been
        // pressed at least once.
        binding.tvForgotPassword.setOnClickListener {
            startActivity(Intent(mContext, ForgotPassEmailActivity::class.java).putExtra("EMAIL_REGISTERED", username))
        }
        // The form always opens at the username stage, including when the view is recreated.
        showStep(STEP_USERNAME)
    }

    /**
     * Text that does not match the platform e-mail pattern, such as "12345", counts as a phone
     * number. The result picks the login presenter and decides what happens when no account is
     * found.
     */
    private fun isEmail(text: String) = Patterns.EMAIL_ADDRESS.matcher(text).matches()

    /**
     * The parameter shadows the field, so this.step stores it. Every call hides both the error and
     * the progress bar, so a stage change also clears a pending spinner. Confirm-password is
     * hidden at every stage.
     */
    private fun showStep(step: Int) {
        this.step = step
        binding.tvError.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
        binding.textLayoutEmail.visibility = if (step == STEP_USERNAME) View.VISIBLE else View.GONE
        binding.textLayoutPassword.visibility = if (step == STEP_PASSWORD) View.VISIBLE else View.GONE
        binding.tvForgotPassword.visibility = if (step == STEP_PASSWORD) View.VISIBLE else View.GONE
        binding.textLayoutConfirmPassword.visibility = View.GONE
        binding.etCodePhone.visibility = if (step == STEP_OTP) View.VISIBLE else View.GONE
        // Previous is hidden only at the first stage, where back leaves the screen.
        binding.btnPrevious.visibility = if (step == STEP_USERNAME) View.GONE else View.VISIBLE
    }

    private fun onBackStep() {
        if (step == STEP_USERNAME) requireActivity().onBackPressed() else showStep(STEP_USERNAME)
    }

    /**
     * Each branch validates its own field, shows the progress bar and starts a single request. The
     * callbacks below hide the bar again, through showStep or showError.
     */
    private fun onNext() {
        when (step) {
            STEP_USERNAME -> {
                // A null Editable text becomes "", so an untouched field is treated as empty.
                username = binding.etEmailPhone.text?.toString()?.trim() ?: ""
                if (username.isEmpty()) {
                    showError(getString(R.string.warning_email_empty))
                    return
                }
                binding.progressBar.visibility = View.VISIBLE
                otpPresenter.checkTypeLogin(authSession.token, username)
            }
            STEP_PASSWORD -> {
                // The password is not trimmed, so leading or trailing spaces are sent as typed.
                val password = binding.etPassword.text?.toString() ?: ""
                if (password.isEmpty()) {
                    showError(getString(R.string.warning_password_empty))
                    return
                }
                binding.progressBar.visibility = View.VISIBLE
                if (isEmail(username)) {
                    loginPresenter.attemptLogin(username, password, DownloadUtil.getDeviceName())
                } else {
                    // Phone login with a password sends an empty OTP. The OTP stage sends an empty
                    // password instead, so one presenter call covers both cases.
                    otpPresenter.loginPhone(authSession.token, username, password, authSession.deviceId, "")
                }
            }
            STEP_OTP -> {
                val otp = binding.etCodePhone.text?.toString()?.trim() ?: ""
                if (otp.isEmpty()) {
                    showError(getString(R.string.enter_otp))
                    return
                }
                binding.progressBar.visibility = View.VISIBLE
                otpPresenter.loginPhone(authSession.token, username, "", authSession.deviceId, otp)
            }
        }
    }

    /**
     * Returns at once when the view is gone. A null or empty message shows the error view but
     * keeps its previous text.
     */
    private fun showError(message: String?) {
        if (_binding == null) return
        binding.progressBar.visibility = View.GONE
        binding.tvError.visibility = View.VISIBLE
        if (!message.isNullOrEmpty()) binding.tvError.text = message
    }

    /**
     * The check found an account that has a password.
     */
    override fun onRegistered() {
        showStep(STEP_PASSWORD)
    }

    /**
     * A phone number with no password set goes on to request a code. The stage stays unchanged
     * until reqOtpSuccess arrives.
     */
    override fun onNotRegistered() {
        if (isEmail(username)) {
            // This version has no registering by e-mail: the address is reported as not found.
            showError(getString(R.string.email_not_found))
        } else {
            binding.progressBar.visibility = View.VISIBLE
            otpPresenter.requestOtp(username, authSession.deviceId)
        }
    }

    override fun onCheckEmailFailed(message: String, errorCode: Int) {
        showError(message)
    }

    /**
     * Only the stage changes here; the DataOtp contents are not shown.
     */
    override fun reqOtpSuccess(dataOtp: DataOtp) {
        showStep(STEP_OTP)
    }

    override fun reqOtpFailed(message: String, errorCode: Int) {
        showError(message)
    }

    /**
     * msisdn falls back to the typed username when the server returns null.
     */
    override fun loginPhoneSuccess(
        token: String, userId: String, isPayTvConnected: Boolean, isPaidUser: Boolean,
        loginLabel: String, action: String, username: String?
    ) {
        saveSession(token, userId, isPayTvConnected, isPaidUser, loginLabel, null)
        val user = User()
        user.id = userId
        user.msisdn = username ?: this.username
        userSession.saveToken(user)
        finishLogin()
    }

    override fun loginPhoneFailed(message: String, code: Int) {
        showError(message)
    }

    override fun loginSuccess(
        token: String, userId: String, program: Array<Program>, isPayTvConnected: Boolean,
        isPaidUser: Boolean, loginLabel: String, action: String, catchupBundle: List<Int>,
        userBundle: List<Int>, email: String?
    ) {
        // Bundles are saved only when at least one list is non-empty. An empty response leaves
        // whatever authSession already held.
        saveSession(token, userId, isPayTvConnected, isPaidUser, loginLabel, null)
        if (catchupBundle.isNotEmpty() || userBundle.isNotEmpty()) {
            authSession.saveBundle(catchupBundle, userBundle)
        }
        val user = User()
        user.id = userId
        // The stored e-mail falls back to the typed username when the response carries none.
        user.email = email ?: username
        userSession.saveToken(user)
        finishLogin()
    }

    /**
     * Marks the session as a signed-in, non-visitor user and stores the pay-TV, paid and label
     * flags from the response.
     */
    private fun saveSession(
        token: String, userId: String, isPayTvConnected: Boolean, isPaidUser: Boolean,
        loginLabel: String, email: String?
    ) {
        authSession.saveToken(token, true)
        authSession.saveVisitorUser(false)
        authSession.savePayTv(isPayTvConnected)
        authSession.saveIsPaidUser(isPaidUser)
        authSession.setLoginLabel(loginLabel)
    }

    /**
     * With shouldFinish, the caller receives RESULT_OK and its own code_login back: code 3 in
     * gives code 3 out. Otherwise MainActivity opens with CLEAR_TOP and NEW_TASK. The hosting
     * activity finishes in both cases.
     */
    private fun finishLogin() {
        val activity = requireActivity()
        if (shouldFinish) {
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("code_login", loginCode))
        } else {
            val intent = Intent(activity, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
        activity.finish()
    }

    override fun loginFailed(message: String, loginLabel: String, email: String?) {
        showError(message)
    }

    override fun failLoaded(message: String?, url: String?, errorCode: Int) {
        showError(message)
    }

    /**
     * Hides the spinner and hands the stored username to VerifyEmailActivity.newIntent.
     */
    override fun loginMustVerify() {
        binding.progressBar.visibility = View.GONE
        VerifyEmailActivity.newIntent(mContext, username)
    }

    /**
     * Forwards to otpPresenter only.
     */
    override fun cancelAllRequest() {
        otpPresenter.cancelAllRequest()
    }

    override fun onRefreshTokenSuccess() {
    }

    /**
     * Releases the login presenter's Google client before dropping the binding. Late callbacks
     * then find _binding null.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        loginPresenter.destroyGoogleClient()
        _binding = null
    }
}
