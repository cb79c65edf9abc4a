/*
 * Shows a screen that lets the user resend a verification email to the address passed in through
 * newIntent. A tap on resend checks the network and the address, shows a spinner and hands a
 * request to VerifyEmailPresenter. The presenter answers through onResendEmailSuccess or
 * onResendEmailFailed, and both hide the spinner. A success starts a 30-second countdown that
 * keeps the button disabled. The countdown is held in mTimer so that onDestroy and a failure can
 * cancel it.
 */
package com.talletia.iptvclient.android.idmnc.ui.verifyemail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity;
import com.talletia.iptvclient.android.idmnc.custom.customviews.SeparatorTextView;
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView;
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupViewType;
import com.talletia.iptvclient.android.idmnc.databinding.ActivityVerifyEmailBinding;
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper;
import com.talletia.iptvclient.android.idmnc.helpers.NetUtils;
import com.talletia.iptvclient.android.idmnc.ui.auth.IntroductionAuthActivity;

import id.cyvobex.network.api.request.ResendEmailRequest;
import id.cyvobex.network.api.response.WrapperResponseStatus;

public class VerifyEmailActivity extends BaseAppCompatActivity implements VerifyEmailContract.View {

    /**
     * The extra key that newIntent writes and onCreate reads.
     */
    private static final String ARG_EMAIL = "email";

    private VerifyEmailContract.Presenter mPresenter;

    NestedScrollView nestedScroll;
    TextView txtInfoVerify;
    Button btnResendEmail;
    SeparatorTextView txtSeparator;
    TextView txtSignUp;
    PopupMessageView popupMessageView;
    ProgressBar pbVerifyEmail;
    TextView textTitleToolbar;
    ImageView imageBack;
    TextView txtVerificationEmail;

    private ActivityVerifyEmailBinding binding;

    /**
     * Null until the first successful resend; each later success replaces it with a new timer.
     */
    private CountDownTimer mTimer;

    /**
     * Stays null when the intent carries no extras, and becomes "" when the extras lack the key;
     * resendEmail ignores both cases.
     */
    private String email;

    /**
     * Starts the screen itself and returns nothing; the address travels under ARG_EMAIL.
     */
    public static void newIntent(Context context, String email) {
        Intent intent = new Intent(context, VerifyEmailActivity.class);
        intent.putExtra(ARG_EMAIL, email);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVerifyEmailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Has to run before the listeners below, because it assigns the view fields they use.
        initView();
        btnResendEmail.setOnClickListener(this::resendEmail);

        txtSignUp.setTypeface(null, Typeface.BOLD_ITALIC);
        txtSignUp.setOnClickListener(view -> onSignUpWithDiffAccClicked());
        initToolbar();
        // The token and language are captured once here, so every resend from this screen uses
        // them.
        mPresenter = new VerifyEmailPresenter(this, LocaleHelper.getLanguage(this), authSession.getToken());
        setPresenter(mPresenter);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            email = extras.getString(ARG_EMAIL, "");
        }

    }

    private void initView() {
        nestedScroll = binding.nestedScroll;
        txtInfoVerify = binding.txtInfoVerify;
        btnResendEmail = binding.btnResendEmail;
        txtSeparator = binding.txtSeparator;
        txtSignUp = binding.txtSignUp;
        pbVerifyEmail = binding.pbVerifEmail;
        textTitleToolbar = binding.transparentToolbar.toolbarTextTitle;
        imageBack = binding.transparentToolbar.toolbarHomeAsUp;
        popupMessageView = binding.popupMessageView;
        // Tagged so the popup is skipped by the view tracking that reads evdezo_ignore_view.
        popupMessageView.setTag(R.id.evdezo_ignore_view, true);
        txtVerificationEmail = binding.tvCheckEmailVerification;

        imageBack.setOnClickListener(view -> OnClickCloseButton());
    }

    private void initToolbar() {
        // On tablets the back arrow is swapped for a close icon; the click still goes back.
        if (isTablet()) {
            imageBack.setImageDrawable(getApplicationContext().getDrawable(R.drawable.ic_close_white));
        }
        textTitleToolbar.setText(getResources().getString(R.string.title_resend_email_activity));
        textTitleToolbar.setVisibility(View.VISIBLE);
        // This screen has no share action, so that toolbar button is hidden.
        binding.transparentToolbar.toolbarActionShare.setVisibility(View.GONE);
    }

    @Override
    public void onRefreshTokenSuccess() {

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its ticks no longer touch views after the activity is gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    void OnClickCloseButton(){
        onBackPressed();
    }

    /**
     * With the network up, the spinner is shown only after the email check passes, so a null or
     * empty email does nothing.
     */
    private void resendEmail(View view) {
        // When offline, only an error popup appears, and the button and spinner stay as they were.
        if(NetUtils.isNetworkAvailable(this)){
            if (email != null && !email.equals("")) {
                setLoadingState(true);
                // Trimming comes after the empty check, so an address of only spaces passes it and
                // is sent as "". The trimmed value is stored back into the field.
                email = email.trim();
                ResendEmailRequest resendEmailRequest = new ResendEmailRequest(email);
                mPresenter.onResendEmail(resendEmailRequest);
            }
        } else {
            popupMessageView.showPopupMessage(PopupViewType.ERROR, getString(R.string.msg_error_desc_no_internet), true);
        }
    }

    private void onSignUpWithDiffAccClicked() {
        Intent intent = new Intent(this, IntroductionAuthActivity.class);
        startActivity(intent);
        // Slides the sign-up screen in from the left while this one stays in place underneath;
        // this activity is not finished.
        overridePendingTransition(R.anim.slide_in_left,R.anim.activity_anim_stay);
    }

    @Override
    public void onResendEmailSuccess(WrapperResponseStatus response) {
        // The spinner is hidden before the countdown starts, so the button shows again but
        // disabled.
        setLoadingState(false);
        setupButtonTimer();
        popupMessageView.showPopupMessage(PopupViewType.PRIMARY, response.getStatus().getMessageClient(), true);
    }

    @Override
    public void onResendEmailFailed(WrapperResponseStatus response) {
        setLoadingState(false);
        // Stops any countdown still held from an earlier success.
        if (mTimer != null) {
            mTimer.cancel();
        }

        popupMessageView.showPopupMessage(PopupViewType.ERROR, response.getStatus().getMessageClient(), true);
    }

    /**
     * Swaps the spinner and the button, so exactly one of the two is visible.
     */
    private void setLoadingState(Boolean loadingState){
        if(loadingState){
            pbVerifyEmail.setVisibility(View.VISIBLE);
            btnResendEmail.setVisibility(View.GONE);
        }else {
            pbVerifyEmail.setVisibility(View.GONE);
            btnResendEmail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Counts down 30000 ms in 1000 ms steps, and the label shows whole seconds. For example, 12400
     * ms left gives 12400 / 1000 = 12, and the label reads "12" followed by the seconds word.
     */
    private void setupButtonTimer() {
        btnResendEmail.setEnabled(false);
        btnResendEmail.setBackgroundDrawable(getResources().
                getDrawable(R.drawable.primary_button_selector_v2));
        mTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                txtVerificationEmail.setVisibility(View.INVISIBLE);
                btnResendEmail.setText(millisUntilFinished / 1000 + " " + getString(R.string.txt_second));
                if (isTablet()) {
                    // On tablets each tick repaints the button with a flat color over the selector
                    // drawable; onFinish puts the selector back.
                    btnResendEmail.setBackgroundColor(getResources().getColor(R.color.base_color));
                }
            }

            @Override
            public void onFinish() {
                txtVerificationEmail.setVisibility(View.INVISIBLE);
                // Re-enables the button and restores its label, so another resend can be sent.
                btnResendEmail.setEnabled(true);
                btnResendEmail.setBackgroundDrawable(getResources().
                        getDrawable(R.drawable.primary_button_selector_v2));
                btnResendEmail.setText(getString(R.string.resend_email_verification));
            }
        };

        mTimer.start();
    }
}
