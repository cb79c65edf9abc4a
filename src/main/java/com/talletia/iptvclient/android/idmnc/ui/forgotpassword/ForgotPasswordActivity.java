/*
 * Lets a user ask for a password reset by email. onCreate prefills the address from the launching
 * intent's "email" extra and wires the reset button to validate the address, check the network and
 * call the view model. Results come back through the view model's LiveData. Success opens the
 * thank-you screen with the email and closes this one. A failure or a server error restores the
 * button and shows a negative notification. A token refresh success resends the request, and a
 * refresh failure logs the user out. The progress helpers swap the progress bar and the reset
 * button.
 */
package com.talletia.iptvclient.android.idmnc.ui.forgotpassword;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;
import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.firebase.AnalyticsManager;
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity;
import com.talletia.iptvclient.android.idmnc.databinding.ActivityForgotPasswordBinding;
import com.talletia.iptvclient.android.idmnc.helpers.ActivityUtils;
import com.talletia.iptvclient.android.idmnc.helpers.NetUtils;
import com.talletia.iptvclient.android.idmnc.helpers.Utility;
import com.talletia.iptvclient.android.idmnc.ui.thankyouforgetpassword.ThankyouForgetPasswordActivity;

public class ForgotPasswordActivity extends BaseAppCompatActivity {
    private ForgotPasswordViewModel viewModel;
    private ActivityForgotPasswordBinding binding;

    EditText editTextEmail;
    TextInputLayout textLayoutEmail;

    Button buttonForgotPassword;
    ProgressBar progressBar;
    TextView login;
    /**
     * Holds the address from the intent or from the last reset tap. The success and failure
     * handlers report this value, not the field's current text.
     */
    private String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityForgotPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AnalyticsManager.getInstance(this).logEventScreenViewForgetPassword();
        // Focuses the field now and forces the soft keyboard 200 ms later, from a posted runnable.
        showKeyboard(binding.editTextEmail);
        initView();
        setupToolbar();
        getDataEmail();
        // The view model gets the session token as it is at creation. It must exist before the
        // observer setup calls below, which would otherwise throw a NullPointerException.
        viewModel = new ForgotPasswordViewModel(this, authSession.getToken());
        createNotificationView(this, true);
        onSuccess();
        onFailed();
        failSync();

        onRefreshTokenSuccess();
        onRefreshTokenFailed();
    }

    @Override
    public void onRefreshTokenSuccess() {
        // The retry rereads the field text instead of the stored email. It uses a different
        // offline message from the reset button.
        viewModel.getOnRefreshSuccess().observe(this, aVoid -> {
            // retry
            String email = editTextEmail.getText().toString().trim();
            if (NetUtils.isNetworkAvailable(this)) {
                showProgressView();
                viewModel.forgotPassword(email);
            } else {
                showNotificationNegativeMessage(getString(R.string.oops_kamu_sedang_offline));
            }
        });
    }

    private void onRefreshTokenFailed() {
        viewModel.getOnRefreshFailed().observe(this, aVoid -> {
            userLogout();
        });
    }

    private void initView() {
        editTextEmail = binding.editTextEmail;
        textLayoutEmail = binding.textLayoutEmail;
        progressBar = binding.progressBar;
        buttonForgotPassword = binding.buttonForgotPassword;
        login = binding.viewLogin;
        // Combines both style flags, so the login link is bold italic.
        login.setTypeface(null, Typeface.ITALIC | Typeface.BOLD);
        buttonForgotPassword.setOnClickListener(v -> onResetPasswordClicked());
        login.setOnClickListener(v -> OnLoginClicked());
    }

    private void getDataEmail(){
        // Without the extra, the field stays empty and email stays null until the first reset tap.
        if (getIntent().hasExtra("email")){
            email = getIntent().getStringExtra("email");
            binding.editTextEmail.setText(email);
        }
    }

    private void setupToolbar(){
        Toolbar toolbar = findViewById(R.id.default_toolbar);
        TextView titleToolbar = findViewById(R.id.tv_title_toolbar);
        titleToolbar.setText(getResources().getString(R.string.title_activity_forgot_password));
        // The title text is set but hidden. The action bar's own title is also turned off below,
        // so no title shows.
        titleToolbar.setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // like device's back button
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        // Just closes the screen. Both the toolbar's navigation icon and the login link reach it.
        finish();
    }

    void OnLoginClicked() {
        onBackPressed();
    }

    private void onResetPasswordClicked() {
        AnalyticsManager.getInstance().logEventForgotPassword();
        email = editTextEmail.getText().toString().trim();
        String validateMsg = validateForgotForm(email);
        // A null message means the address passed both checks. Otherwise the error is shown under
        // the field and no request is sent.
        if (validateMsg == null) {
            ActivityUtils.hideKeyboard(this);
            if (NetUtils.isNetworkAvailable(this)) {
                analyticsManager.logEventForgotPassword(email);
                showProgressView();
                viewModel.forgotPassword(email);
            } else {
                showNotificationNegativeMessage(getString(R.string.text_popup_no_network));
            }
        } else {
            textLayoutEmail.setError(validateMsg);
        }
    }

    private String validateForgotForm(String email) {
        // We have to check empty error, valid error
        textLayoutEmail.setErrorEnabled(false);
        if (TextUtils.isEmpty(email)) {
            return getString(R.string.warning_email_empty);
        } else if (!Utility.isValidEmailAddress(email)) {
            return getString(R.string.warning_email_not_valid);
        }
        return null;
    }

    private void onSuccess() {
        viewModel.getOnSuccess().observe(this, stringResource -> forgotPasswordSuccess(stringResource));
    }

    private void forgotPasswordSuccess(String message) {
        // The progress view is not dismissed here, because the activity finishes right after
        // starting the thank-you screen.
        nowAnalyticsImpl.trackChangePassword("Success", email);
        Intent intent = new Intent(this, ThankyouForgetPasswordActivity.class);
        intent.putExtra("email", email);
        startActivity(intent);
        finish();
    }


    /**
     * Handle failed forgot password
     */
    private void onFailed() {
        viewModel.getOnFailed().observe(this, status -> forgotPasswordFailed(status.getMessageClient(), status.getCode()));

    }

    /**
     * Logs a server-busy event with the endpoint path and the server code. Whatever the code, the
     * user sees the fixed email-not-found message.
     */
    private void forgotPasswordFailed(String message, int code) {
        dismissProgressView();
        nowAnalyticsImpl.trackChangePassword("Failed", email);
        analyticsManager.logEventServerBusy(authSession.getToken(), "api/v/forgot-password", code);
        showNotificationNegativeMessage(getResources().getString(R.string.email_not_found));
    }

    private void failSync() {
        // A sync failure restores the button and shows the server-busy message instead.
        viewModel.getOnFailSync().observe(this, aString -> {
            dismissProgressView();
            showNotificationNegativeMessage(getString(R.string.msg_err_server_busy));
        });
    }


    private void showProgressView() {
        progressBar.setVisibility(View.VISIBLE);
        // Hiding the button while the request runs keeps it from being tapped again.
        buttonForgotPassword.setVisibility(View.GONE);
    }

    private void dismissProgressView() {
        progressBar.setVisibility(View.GONE);
        buttonForgotPassword.setVisibility(View.VISIBLE);
    }

    private void showKeyboard(EditText editText){
        editText.requestFocus();
        editText.postDelayed(() -> {
            InputMethodManager keyboard = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            keyboard.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
        },200);

    }
}
