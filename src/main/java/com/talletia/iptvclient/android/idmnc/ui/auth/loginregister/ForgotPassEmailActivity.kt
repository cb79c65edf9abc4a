/*
 * Runs the screen where a user enters an email to request a password reset. Each edit trims the
 * text and checks it against the email regex, and only a matching address is sent to the OTP
 * username presenter for a login-type check. That check answers through onRegistered or
 * onNotRegistered, which show or hide the warning and enable or disable the continue button.
 * Continue and resend both call forgotPassword on the view model. LiveData observers registered in
 * onCreate either swap the form for the resend layout or show error popups.
 */
package com.talletia.iptvclient.android.idmnc.ui.auth.loginregister

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.pritanor.android.Smartech
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.firebase.AnalyticsManager
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupViewType
import com.talletia.iptvclient.android.idmnc.databinding.ActivityForgotPassEmailBinding
import com.talletia.iptvclient.android.idmnc.helpers.ActivityUtils
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.ui.auth.loginregister.otpusername.OtpUsernameContract
import com.talletia.iptvclient.android.idmnc.ui.auth.loginregister.otpusername.OtpUsernamePresenter
import com.talletia.iptvclient.android.idmnc.ui.forgotpassword.ForgotPasswordViewModel
import id.cyvobex.network.api.response.DataOtp
import id.cyvobex.network.api.response.Status
import java.lang.ref.WeakReference
import kotlin.text.Regex

/**
 * Acts as the OtpUsernameContract.View, so the presenter's answers arrive here. Of its callbacks,
 * only onRegistered and onNotRegistered change the screen.
 */
class ForgotPassEmailActivity : BaseAppCompatActivity(),
    OtpUsernameContract.View {

    private lateinit var imgBack: ImageView
    private lateinit var etEmail: TextInputEditText
    private lateinit var imgWarning: ImageView
    private lateinit var tvErrorMessage: TextView
    private lateinit var btnContinue: Button
    private lateinit var popupMessageView: PopupMessageView
    private lateinit var tvSentVerification : TextView
    private lateinit var tvResendEmail : TextView
    private lateinit var binding: ActivityForgotPassEmailBinding

    /**
     * Holds the trimmed address. It is set from the intent extra and on every edit, and it is the
     * value sent to forgotPassword.
     */
    private var email = String()
    private var isRegistered = false
    /**
     * Matches the whole trimmed input, so surrounding text fails; a non-matching value hides the
     * warning and disables the button without re-checking registration.
     */
    private var emailRegex = Regex("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z\\\\s]{1,64}")
    private lateinit var viewModel: ForgotPasswordViewModel

    private lateinit var otpUsernamePresenter: OtpUsernamePresenter
    /**
     * Once a resend tap sets this to true, nothing resets it, so every later success also shows
     * the check-your-email popup.
     */
    private var isResend : Boolean = false
    /**
     * initView must run first because every field below is lateinit. initialize must come before
     * the observers and the login-type check, since both use viewModel and otpUsernamePresenter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForgotPassEmailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initialize()
        getIntentData()
        onSuccess()
        onFailed()
        failSync()

        setButtonActive(false)
        // The watcher is attached only after getIntentData calls setText, so this call is what
        // checks a prefilled address. It tests only that the address is non-empty, not the regex.
        checkTypeLogin()

        etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                email = charSequence.toString().trim()
                setButtonActive(false)

                if(email.matches(emailRegex)){
                    checkTypeLogin()
                } else {
                    imgWarning.visibility = View.GONE
                    tvErrorMessage.visibility = View.GONE

                }
            }
            override fun afterTextChanged(editable: Editable?) {}
        })

        Unit.toString()
        // The button is enabled only after onRegistered, so this sends an address the presenter
        // reported as registered.
        btnContinue.setOnClickListener {
            AnalyticsManager.getInstance().logEventForgotPassword()
            ActivityUtils.hideKeyboard(this)
            // When offline, it shows a popup and never calls the view model.
            if (isNetworkAvailable(this)) {
                analyticsManager.logEventForgotPassword(email)
                viewModel.forgotPassword(email)
            } else {
                showNotificationNegativeMessage(getString(R.string.text_popup_no_network))
            }
        }

        // Resend reuses the address held in email. It sets isResend before the request so that the
        // success observer also shows the confirmation popup.
        tvResendEmail.setOnClickListener {
            isResend = true
            AnalyticsManager.getInstance().logEventForgotPassword()
            ActivityUtils.hideKeyboard(this)
            if (isNetworkAvailable(this)) {
                analyticsManager.logEventForgotPassword(email)
                viewModel.forgotPassword(email)
            } else {
                showNotificationNegativeMessage(getString(R.string.text_popup_no_network))
            }
        }

        imgBack.setOnClickListener { onBackPressed() }
    }

    private fun initView() {
        imgBack = binding.ivCloseIntro
        etEmail = binding.etEmail
        imgWarning = binding.imgWarning
        tvErrorMessage = binding.tvErrorMessage
        btnContinue = binding.btnContinue
        popupMessageView = binding.popupMessageView
        // Tags the popup so the evdezo_ignore_view id marks it for that SDK to skip.
        popupMessageView.setTag(R.id.evdezo_ignore_view, true)
        tvSentVerification = binding.tvSentVerification
        tvResendEmail = binding.tvResendVerification
    }

    private fun initialize() {
        // Both objects receive authSession.token as it is at creation time.
        viewModel = ForgotPasswordViewModel(this, authSession.token)

        otpUsernamePresenter = OtpUsernamePresenter(this, getLanguage(this), authSession.token)

        // Reports a screen-load event to Smartech, keyed by the current user id.
        val mapProp = HashMap<String, Any>()
        mapProp["user_id"] = userSession.userId
        Smartech.getInstance(WeakReference(this)).trackEvent("forgot_password_email_loaded",mapProp)
    }

    private fun getIntentData() {
        val intent = this.intent.extras
        if(intent != null) {
            // A missing extra gives an empty email here; setText then fires the text watcher,
            // which re-checks a valid value.
            email = intent.getString("EMAIL_REGISTERED").orEmpty()
            etEmail.setText(email)
        }
    }

    private fun checkTypeLogin() {
        if (isNetworkAvailable(this)) {
            // An empty address sends no request. When offline, the error popup still appears even
            // if the address is empty.
            if(email.isNotEmpty())
                otpUsernamePresenter.checkTypeLogin(authSession.token, email)
        } else {
            showPopupError(getString(R.string.msg_error_desc_no_internet))
        }
    }

    private fun showPopupError(message: String) {
        popupMessageView.showPopupMessage(PopupViewType.ERROR,
            message, true
        )
    }

    override fun cancelAllRequest() {}

    /**
     * The address is known to the backend, so the warning is hidden and the button is enabled.
     */
    override fun onRegistered() {
        isRegistered = true
        imgWarning.visibility = View.GONE
        tvErrorMessage.visibility = View.GONE
        setButtonActive(true)
    }

    /**
     * An unknown address shows the warning and keeps the button disabled.
     */
    override fun onNotRegistered() {
        isRegistered = false
        imgWarning.visibility = View.VISIBLE
        tvErrorMessage.visibility = View.VISIBLE
        setButtonActive(false)
    }

    /**
     * A failed check changes nothing, so the button stays disabled as the watcher left it.
     */
    override fun onCheckEmailFailed(message: String, errorCode: Int) {}

    /**
     * A background alpha of 255 means fully opaque and 128 means about half, so the button looks
     * dimmed whenever it is disabled.
     */
    private fun setButtonActive(isActive: Boolean) {
        if (isActive) {
            btnContinue.background.alpha = 255
            btnContinue.isEnabled = true
        } else {
            btnContinue.background.alpha = 128
            btnContinue.isEnabled = false
        }
    }

    private fun onSuccess(){
        // On success, the email form and continue button are replaced by the resend layout. The
        // popup appears only if the request came from the resend link.
        viewModel.onSuccess.observe(this) {
            tvSentVerification.text = getString(R.string.txt_reset_mail_sent)
            binding.textView2.visibility = View.GONE
            binding.layoutEtEmail.visibility = View.GONE
            binding.btnContinue.visibility = View.GONE
            binding.layoutResendEmail.visibility = View.VISIBLE
            if(isResend){
                popupMessageView.showPopupMessage(PopupViewType.PRIMARY, getString(R.string.txt_check_your_email), true
                )
            }
        }
    }
    private fun onFailed() {
        viewModel.onFailed.observe(this) {
            // The popup shows the messageClient text carried by the failure result.
            popupMessageView.showPopupMessage(PopupViewType.ERROR, it.messageClient, true
            )
        }
    }

    /**
     * Shows a server-busy popup for onFailSync results.
     */
    private fun failSync() {
        viewModel.onFailSync.observe(this) {
            popupMessageView.showPopupMessage(PopupViewType.ERROR, getString(R.string.msg_err_server_busy), true
            )
        }
    }

    /**
     * This and the callbacks below it are empty, so login, OTP and token results have no effect on
     * this screen.
     */
    override fun onGetTokenVisitor() {
    }

    override fun refreshToken() {
    }

    override fun onRefreshTokenSuccess() {
    }

    override fun onRefreshTokenFailed(message: String?, code: Int) {
    }

    override fun loginPhoneSuccess(
        token: String,
        userId: String,
        isPayTvConnected: Boolean,
        isPaidUser: Boolean,
        loginLabel: String,
        action: String,
        username: String?,
    ) {
    }

    override fun loginPhoneFailed(message: String, code: Int) {
    }

    override fun userLogout() {
    }

    override fun reqOtpSuccess(dataOtp: DataOtp) {
    }

    override fun reqOtpFailed(message: String, errorCode: Int) {
    }
}
