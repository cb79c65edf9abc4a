/*
 * Shows the email-verification screen and lets the user request the verification email again. In
 * onCreate the binding is inflated, views are cached, a load event is tracked, the presenter is
 * built and the registered email is read from the intent. A resend click sends a
 * ResendEmailRequest through the presenter, and the resend callbacks show the returned status
 * message in a popup.
 */
package com.talletia.iptvclient.android.idmnc.ui.auth.loginregister

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.pritanor.android.Smartech
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupViewType
import com.talletia.iptvclient.android.idmnc.databinding.ActivityEmailVerifyBinding
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper
import com.talletia.iptvclient.android.idmnc.ui.verifyemail.VerifyEmailContract
import com.talletia.iptvclient.android.idmnc.ui.verifyemail.VerifyEmailPresenter
import id.cyvobex.network.api.request.ResendEmailRequest
import id.cyvobex.network.api.response.WrapperResponseStatus
import java.lang.ref.WeakReference

class EmailVerifyActivity : BaseAppCompatActivity(), VerifyEmailContract.View {
    private lateinit var binding: ActivityEmailVerifyBinding
    private var email: String = ""
    private lateinit var imgBack: ImageView
    private lateinit var tvResendEmail: TextView
    private lateinit var presenter: VerifyEmailContract.Presenter
    private lateinit var popupMessageView: PopupMessageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEmailVerifyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initView must run before initialize, because initialize sets a click listener on
        // imgBack, which is assigned in initView; otherwise the lateinit access would throw.
        initView()
        initialize()
        getIntentData()
        tvResendEmail.setOnClickListener {
            if (this.isNetworkAvailable()) {
                // An empty email, caused by missing extras or a null EMAIL_REGISTERED value, skips
                // the request without any message.
                if (email != "") {
                    val requestBody = ResendEmailRequest(
                        email = email
                    )
                    presenter.onResendEmail(requestBody)
                }
            } else {
                // With no network the request is not sent, and the popup shows the no-internet
                // error instead.
                popupMessageView.showPopupMessage(
                    PopupViewType.ERROR,
                    this.getString(R.string.msg_error_desc_no_internet),
                    true
                )
            }
        }
    }

    private fun getIntentData() {
        val extra = intent.extras
        if (extra != null) {
            // A null value becomes an empty string, which the resend click treats as having no
            // email.
            email = extra.getString("EMAIL_REGISTERED") ?: ""
        }
    }

    private fun initView() {
        popupMessageView = binding.popupMessageView
        // Tags the popup with evdezo_ignore_view.
        popupMessageView.setTag(R.id.evdezo_ignore_view, true)
        tvResendEmail = binding.tvResendVerification
        imgBack = binding.ivCloseIntro
    }

    private fun initialize() {
        // Logs a load event with the session's user id, passing this activity inside a
        // WeakReference.
        Smartech.getInstance(WeakReference(this)).trackEvent(
            "email_verify_loaded",
            hashMapOf<String, Any>(
                "user_id" to userSession.userId
            )
        )

        // The presenter gets the current language and the auth token, both read once at this
        // point.
        presenter = VerifyEmailPresenter(this, LocaleHelper.getLanguage(this), authSession.token)
        imgBack.setOnClickListener { onBackPressed() }
    }

    /**
     * The token and logout callbacks from the view contract are left empty, so these events do
     * nothing on this screen.
     */
    override fun onGetTokenVisitor() {

    }

    override fun onRefreshTokenFailed(message: String?, code: Int) {

    }

    override fun onRefreshTokenSuccess() {

    }

    override fun refreshToken() {

    }

    override fun userLogout() {

    }

    /**
     * Shows the status's client message as a PRIMARY popup; the status must be non-null here.
     */
    override fun onResendEmailSuccess(status: WrapperResponseStatus?) {
        popupMessageView.showPopupMessage(
            PopupViewType.PRIMARY,
            status!!.status.messageClient,
            true
        )
    }

    /**
     * Same message path as on success, but styled as an ERROR popup.
     */
    override fun onResendEmailFailed(status: WrapperResponseStatus?) {
        popupMessageView.showPopupMessage(
            PopupViewType.ERROR,
            status!!.status.messageClient,
            true
        )
    }
}
