/*
 * Lets the user request a password reset for an email address. Tapping the reset button validates
 * the trimmed email, checks the network, replaces the button with a progress bar and passes the
 * email to ForgotPasswordPresenter. The presenter's callbacks bring the button back and show a
 * positive or negative notification. onRefreshTokenSuccess sends the current field value the same
 * way. While the screen is in the foreground it stays bound to SpeedTestService, and connection
 * popups arrive through showPopUpPoorConnection and hidePopUpMessage.
 */
package com.talletia.iptvclient.android.idmnc.mvp.forgotpassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity;
import com.talletia.iptvclient.android.idmnc.firebase.analytics.analyticsv1.AnalyticsManager;
import com.talletia.iptvclient.android.idmnc.firebase.analytics.analyticsv2.AnalyticsManagerV2;
import com.talletia.iptvclient.android.idmnc.helpers.NetUtils;
import com.talletia.iptvclient.android.idmnc.helpers.Utility;
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession;
import com.talletia.iptvclient.android.idmnc.service.SpeedTestService;

public class ForgotPasswordActivity extends BaseAppCompatActivity implements IForgotPasswordView {

    private static final String TAG = ForgotPasswordActivity.class.getSimpleName();
    private ForgotPasswordPresenter forgotPasswordPresenter;

    @BindView(R.id.edit_text_email)
    EditText editTextEmail;
    @BindView(R.id.textLayoutEmail)
    TextInputLayout textLayoutEmail;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.button_forgot_password)
    Button buttonForgotPassword;

    @BindView(R.id.toolbar_text_title)
    TextView textTitleToolbar;
    @BindView(R.id.toolbar_home_as_up)
    ImageView imageBack;

    private AnalyticsManagerV2 analyticsManager;
    private AuthSession authSession;

    private static final long POPUP_TIMEOUT = 5000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        ButterKnife.bind(this);
        // initView runs right after binding because it writes to the bound toolbar title.
        initView();

        forgotPasswordPresenter = new ForgotPasswordPresenter(this, this);
        setPresenter(forgotPasswordPresenter);
        analyticsManager = new AnalyticsManagerV2(this);
        authSession = new AuthSession(this);
    }

    @Override
    public void onRefreshTokenSuccess() {
        // Sends whatever the field holds now, without running validateForgotForm again.
        String email = editTextEmail.getText().toString().trim();
        // Pengecekan Network kembali terlebih dahulu
        if (NetUtils.isNetworkAvailable(this)) {
            showProgressView();
            forgotPasswordPresenter.attemptForgotPassword(email);
        } else {
            showNotificationNegatifMessage(this, getString(R.string.oops_kamu_sedang_offline));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // bound, service and serviceConnection come from the base class; the flag stops a resume
        // from binding twice.
        if (!bound) {
            bindService(new Intent(this, SpeedTestService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (bound) {
            // The callback is cleared before unbinding so the service stops calling into this
            // paused activity; bound is reset so the next onResume binds again.
            service.setCallback(null);
            unbindService(serviceConnection);
            bound = false;
        }
    }

    private void initView() {
        textTitleToolbar.setText(getResources().getString(R.string.title_activity_forgot_password));
        textTitleToolbar.setTextColor(getResources().getColor(R.color.selectedTabColour));
        textTitleToolbar.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.toolbar_action_close)
    void onBackClicked() {
        finish();
        overridePendingTransition(R.anim.activity_anim_stay, R.anim.slide_out_right);
    }

    @Override
    public void onBackPressed() {
        // finish() is used instead of super.onBackPressed() so the custom slide-out animation can
        // follow; the up and login controls also end here.
        finish();
        overridePendingTransition(R.anim.activity_anim_stay, R.anim.slide_out_right);
    }

    @OnClick(R.id.toolbar_home_as_up)
    void OnClickCloseButton() {
        onBackPressed();
    }

    @OnClick(R.id.view_login)
    void OnLoginClicked() {
        onBackPressed();
    }

    @OnClick(R.id.button_forgot_password)
    void onResetPasswordClicked() {

        // The analytics event is logged on every tap, before validation, so invalid attempts are
        // counted too.
        AnalyticsManager.getInstance().logEventForgotPassword();

        String email = editTextEmail.getText().toString().trim();

        String error = validateForgotForm(email);
        if (error == null) {
            Utility.hideSoftKeyboard(this);
            // Pengecekan Network kembali terlebih dahulu
            if (NetUtils.isNetworkAvailable(this)) {
                // Hiding the button while the request runs prevents a second submission until a
                // callback calls dismissProgressView.
                showProgressView();
                forgotPasswordPresenter.attemptForgotPassword(email);
            }else {
                showNotificationNegatifMessage(this, getString(R.string.oops_kamu_sedang_offline));
            }
        } else {
            // Only validation failures are shown on the text layout; network and server failures
            // use notifications.
            textLayoutEmail.setError(error);
        }
    }

    /**
     * Validation Form; returns an error message, or null when the email is valid
     */
    private String validateForgotForm(String email) {
        String error = null;

        // Clearing the error first removes a message left from an earlier tap when this email
        // passes.
        textLayoutEmail.setErrorEnabled(false);
        // Empty is checked before format: "" gives the empty warning, "abc" gives the not-valid
        // warning, and a valid address returns null.
        if (TextUtils.isEmpty(email)) {
            Log.d(TAG, "validateLoginForm: email kosong");
            error = getString(R.string.warning_email_empty);
        } else if (!Utility.isValidEmailAddress(email)) {
            Log.d(TAG, "validateLoginForm: email is not valid");
            error = getString(R.string.warning_email_not_valid);
        }
        return error;
    }

    /**
     * Response api server after forgotPassword procces
     */
    @Override
    public void forgotPasswordSuccess(String message) {
        dismissProgressView();

        showNotificationPositifMessage(this,message);
    }

    @Override
    public void forgotPasswordFailed(String message, int code) {
        dismissProgressView();
        // The server-busy event records the token, the endpoint path and the code; the user sees a
        // fixed email-not-found message whatever the message argument says.
        analyticsManager.logEventServerBusy(authSession.getToken(), "api/v/forgot-password", code);
        showNotificationNegatifMessage(this, getResources().getString(R.string.email_not_found));
    }

    @Override
    public void failSync() {
        dismissProgressView();
        showNotificationNegatifMessage(this, getString(R.string.server_kami_sedang_sibuk));
    }

    private void showProgressView() {
        progressBar.setVisibility(View.VISIBLE);
        buttonForgotPassword.setVisibility(View.GONE);
    }

    private void dismissProgressView() {
        progressBar.setVisibility(View.GONE);
        buttonForgotPassword.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPopUpPoorConnection(final String message) {
        // Posted to the UI thread so both popup methods can be called from a non-UI thread without
        // touching views there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showNotificationConnectionMessage(ForgotPasswordActivity.this, message);
            }
        });
    }

    @Override
    public void hidePopUpMessage() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissNotificationMessage();
            }
        });
    }

}
