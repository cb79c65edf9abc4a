/*
 * Runs the sign-in screen: email/password login plus Google and Facebook buttons, all handed to
 * LoginPresenter, which answers through the ILoginView callbacks loginSuccess, loginFailed,
 * loginMustVerify and failLoaded. Each login path first needs READ_PHONE_STATE, because the device
 * id passed to the presenter comes from PhoneUtils.getPhoneIMEI; when the permission is missing,
 * the click asks for it and onRequestPermissionsResult replays the click. The isLoadingLogin flag
 * and disableView/enableView together lock the form and block back navigation while a request is
 * in flight. On success the session is stored, and the screen either returns RESULT_OK to the
 * caller named in KEY_LOGGED_IN or opens MainActivity.
 */
package com.talletia.iptvclient.android.idmnc.mvp.login;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity;
import com.talletia.iptvclient.android.idmnc.firebase.analytics.analyticsv2.AnalyticsManagerV2;
import com.talletia.iptvclient.android.idmnc.helpers.NetUtils;
import com.talletia.iptvclient.android.idmnc.helpers.PhoneUtils;
import com.talletia.iptvclient.android.idmnc.helpers.TextViewUtils;
import com.talletia.iptvclient.android.idmnc.helpers.Utility;
import com.talletia.iptvclient.android.idmnc.models.Program;
import com.talletia.iptvclient.android.idmnc.models.User;
import com.talletia.iptvclient.android.idmnc.mvp.forgotpassword.ForgotPasswordActivity;
import com.talletia.iptvclient.android.idmnc.mvp.main.MainActivity;
import com.talletia.iptvclient.android.idmnc.mvp.pushnotification.PushPresenter;
import com.talletia.iptvclient.android.idmnc.mvp.register.RegisterActivity;
import com.talletia.iptvclient.android.idmnc.mvp.verifyemail.VerifyEmailActivity;
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession;
import com.talletia.iptvclient.android.idmnc.preferences.UserSession;
import com.talletia.iptvclient.android.idmnc.service.SpeedTestService;

import java.util.List;

public class LoginActivity extends BaseAppCompatActivity implements ILoginView {

    private static final String TAG = "LoginActivity";

    /**
     * Boolean extra key; when it is true in the launching intent, onCreate shows the invalid-token
     * message as soon as the screen opens.
     */
    public static String INVALID_TOKEN_KEY = "INVALID_TOKEN_KEY";

    /**
     * Extra key that decides whether the toolbar back arrow is shown; onSignUpWithDiffAccClicked
     * also sends it to RegisterActivity.
     */
    private static final String HAS_BACK = "has_back";

    /**
     * Starts the screen directly; REORDER_TO_FRONT brings an existing LoginActivity in the task
     * forward instead of stacking a second one.
     */
    public static void newIntent(Context context, boolean hasBack) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(HAS_BACK, hasBack);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    /**
     * Builds the same intent as newIntent but returns it, so the caller decides how to start it,
     * for example with startActivityForResult.
     */
    public static Intent intent(Context context, boolean hasBack) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(HAS_BACK, hasBack);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        return intent;
    }

    @BindView(R.id.edit_text_password)
    EditText editTextPassword;
    @BindView(R.id.edit_text_email)
    EditText editTextEmail;
    @BindView(R.id.txtSignUpDiffAcc)
    TextView txtSignUpDiffAcc;
    @BindView(R.id.textLayoutEmail)
    TextInputLayout textLayoutEmail;
    @BindView(R.id.textLayoutPassword)
    TextInputLayout textLayoutPassword;
    @BindView(R.id.toolbar_text_title)
    TextView textTitleToolbar;
    @BindView(R.id.toolbar_home_as_up)
    ImageView imageBack;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.button_login)
    Button buttonLogin;
    /**
     * Read by initView to prefill the form and written by saveUserSession after a successful
     * login.
     */
    private UserSession mUserSession;
    private LoginPresenter loginPresenter;
    /**
     * The three request codes tell onRequestPermissionsResult which action to replay once
     * READ_PHONE_STATE is granted: form login, Google or Facebook.
     */
    private final int REQUEST_READ_PHONE_STATE = 11;
    private final int REQUEST_GOOGLE_READ_PHONE_STATE = 12;
    private final int REQUEST_FACEBOOK_READ_PHONE_STATE = 13;

    private AnalyticsManagerV2 analyticsManager;
    private AuthSession authSession;
    /**
     * Name of the calling screen, taken from KEY_LOGGED_IN; when it is empty, a successful login
     * opens MainActivity, otherwise RESULT_OK is handed back to the caller.
     */
    private String isIntent = "";
    /**
     * Promo code passed in by the caller; it is echoed back in the result only when the caller is
     * VoucherActivity or the 416 register flow.
     */
    private String promoCode = null;
    /**
     * True from a login click until a success or failure callback; while it is set, back and close
     * are ignored.
     */
    private boolean isLoadingLogin = false;
    private boolean hasBack = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must run before any @BindView field is touched, since it fills those fields and hooks up
        // the @OnClick handlers.
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        // With no extras, isIntent stays empty, hasBack stays false and promoCode stays null.
        if (bundle != null) {
            isIntent = bundle.getString("KEY_LOGGED_IN", "");
            hasBack = bundle.getBoolean(HAS_BACK, false);
            promoCode = bundle.getString("EXTRA_PROMO_CODE", null);
        }

        analyticsManager = new AnalyticsManagerV2(this);
        authSession = new AuthSession(this);

        mUserSession = new UserSession(this);
        loginPresenter = new LoginPresenter(this);
        setPresenter(loginPresenter);

        Bundle extras = getIntent().getExtras();
        // getBoolean returns false when the key is absent, so a normal launch shows no message.
        if (extras != null && extras.getBoolean(INVALID_TOKEN_KEY)) {
            showNotificationNegatifMessage(LoginActivity.this, getString(R.string.invalid_token_please_login));
        }

        // The Google and Facebook buttons are wired here rather than by @OnClick; enableView and
        // disableView still toggle them by id.
        findViewById(R.id.button_icon_gplus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onGoogleClicked();
            }
        });
        findViewById(R.id.button_icon_fb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFacebookClicked();
            }
        });

        // setupToolbar reads hasBack, so it has to run after the extras are parsed.
        setupToolbar();
        // Makes part of the footer text clickable and routes that part to
        // onSignUpWithDiffAccClicked.
        TextViewUtils.setClickableText(this,
                getResources().getString(R.string.text_login_otheracc_non_clickable),
                getResources().getString(R.string.text_login_otheracc_clickable),
                txtSignUpDiffAcc,
                this::onSignUpWithDiffAccClicked,
                true);
    }

    private void setupToolbar() {
        textTitleToolbar.setText(getResources().getString(R.string.masuk));
        textTitleToolbar.setTextColor(getResources().getColor(R.color.selectedTabColour));
        textTitleToolbar.setVisibility(View.VISIBLE);
        if (hasBack) {
            imageBack.setVisibility(View.VISIBLE);
        } else {
            imageBack.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 415 is the register flow started for the three detail screens; a successful registration
        // also closes this screen and passes RESULT_OK up to the caller.
        if (requestCode == 415) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, new Intent());
                finish();
            }
        } else if (requestCode == 416) {
            if (resultCode == Activity.RESULT_OK) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("EXTRA_PROMO_CODE", promoCode);
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
            }
        } else {
            // Other request codes are handed to the presenter; a cancelled result is not
            // forwarded, so the form is unlocked here instead of staying disabled.
            if (resultCode != Activity.RESULT_CANCELED) {
                loginPresenter.onActivityResult(requestCode, resultCode, data);
            } else {
                enableView();
                isLoadingLogin = false;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onEnterAnimationComplete is only called from API 21, so devices up to KITKAT_WATCH
        // prefill the form here instead.
        if (Build.VERSION.SDK_INT <=Build.VERSION_CODES.KITKAT_WATCH){
            initView();
        }
    }

    @Override
    public void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();
        // On newer devices the form is filled once the enter transition has finished.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Binds to SpeedTestService each time the screen resumes; the bound flag prevents a second
        // bind.
        if (!bound) {
            Intent intent = new Intent(this, SpeedTestService.class);
            bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The service callback is cleared before unbinding so the service keeps no callback into a
        // paused screen; resetting bound lets onResume bind again.
        if (bound) {
            service.setCallback(null);
            unbindService(serviceConnection);
            bound = false;
        }
    }

    private void initView() {
        // Copies the saved email and password into the fields, then makes sure the login button,
        // not the spinner, is showing.
        User user = mUserSession.getUser();
        editTextEmail.setText(user.getEmail());
        editTextPassword.setText(user.getPassword());
        dismissProgressView();
    }

    @OnClick(R.id.toolbar_action_close)
    void onBackClicked() {
        // Ignored while a login is in flight, so the screen cannot finish before the presenter
        // answers.
        if (!isLoadingLogin) {
            finish();
            overridePendingTransition(R.anim.activity_anim_stay, R.anim.slide_out_right);
        }
    }

    @Override
    public void onBackPressed() {
        if (!isLoadingLogin) {
            finish();
            overridePendingTransition(R.anim.activity_anim_stay, R.anim.slide_out_right);
        }
    }

    private void onGoogleClicked() {
        // The form is locked before the permission check; if the dialog is refused,
        // onRequestPermissionsResult undoes this.
        isLoadingLogin = true;
        disableView();
        if (ActivityCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_GOOGLE_READ_PHONE_STATE);
        } else {
            // With the permission present, the device id is read and the presenter starts the
            // Google flow.
            String deviceId = PhoneUtils.getPhoneIMEI(LoginActivity.this);
            loginPresenter.attemptLoginGoogle(deviceId);
        }
    }

    private void onFacebookClicked() {
        // Same pattern as the Google button, but with its own request code so that the Facebook
        // flow is the one replayed after a grant.
        isLoadingLogin = true;
        disableView();
        if (ActivityCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_FACEBOOK_READ_PHONE_STATE);
        } else {
            String deviceId = PhoneUtils.getPhoneIMEI(LoginActivity.this);
            loginPresenter.attemptLoginFacebook(deviceId);
        }
    }

    @OnClick(R.id.toolbar_home_as_up)
    void OnClickCloseButton() {
        onBackPressed();
    }

    /**
     * Checks the permission, then the form, then the network; only when all three pass is the form
     * locked and attemptLogin called. Example: permission granted, valid fields and no network
     * shows the offline message and leaves the form editable.
     */
    @OnClick(R.id.button_login)
    void onLoginClicked() {
        // Both values are trimmed, so a password made only of spaces fails the empty-password
        // check.
        String email = editTextEmail.getText().toString().trim();
        String password = editTextPassword.getText().toString().trim();
        if (ActivityCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_READ_PHONE_STATE);
        } else {
            String deviceId = PhoneUtils.getPhoneIMEI(LoginActivity.this);
            if (validateLoginForm(email, password)) {
                Utility.hideSoftKeyboard(LoginActivity.this);
                if (NetUtils.isNetworkAvailable(LoginActivity.this)) {
                    isLoadingLogin = true;
                    disableView();
                    showProgressView();
                    loginPresenter.attemptLogin(email, password, deviceId);
                } else {
                    showNotificationNegatifMessage(LoginActivity.this, getString(R.string.oops_kamu_sedang_offline));
                }
            }
        }
    }

    void onSignUpWithDiffAccClicked() {
        RegisterActivity.newIntent(this,true);
        Intent intentRegisterScreen = new Intent();
        // isIntent selects the request code: 415 for the three detail screens and 416 for
        // VoucherActivity, so onActivityResult knows whether to return the promo code; the switch
        // starts nothing for any other value.
        switch (isIntent != null ? isIntent : "") {
            case "DetailMovieActivity":
                startActivityForResult(new Intent(this, RegisterActivity.class)
                        .putExtra("KEY_LOGGED_IN", isIntent)
                        .putExtra(HAS_BACK, true), 415);
                break;
            case "DetailChannelActivity":
                startActivityForResult(new Intent(this, RegisterActivity.class)
                        .putExtra("KEY_LOGGED_IN", isIntent)
                        .putExtra(HAS_BACK, true), 415);
                break;
            case "DetailSeriesActivity":
                startActivityForResult(new Intent(this, RegisterActivity.class)
                        .putExtra("KEY_LOGGED_IN", isIntent)
                        .putExtra(HAS_BACK, true), 415);
                break;
            case "VoucherActivity":
                startActivityForResult(new Intent(this, RegisterActivity.class)
                        .putExtra("KEY_LOGGED_IN", isIntent)
                        .putExtra(HAS_BACK, true), 416);
                break;
            default:
                break;
        }
        overridePendingTransition(R.anim.slide_in_left, R.anim.activity_anim_stay);
    }

    @OnClick(R.id.view_forgot_password)
    void onForgotPasswordClicked() {
        startActivity(new Intent(this, ForgotPasswordActivity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.activity_anim_stay);
    }

    @Override
    public void loginSuccess(String token, String userId, Program[] programs, boolean isPayTv, boolean isPaidUser, String eventName, String eventValue, List<Integer> bundleId, List<Integer> bundleType) {

        authSession.saveToken(token);
        authSession.savePayTv(isPayTv);
        authSession.saveIsPaidUser(isPaidUser);
        // saveBundle is skipped only when both lists are empty.
        if (bundleId.size() != 0 || bundleType.size() != 0) {
            authSession.saveBundle(bundleId, bundleType);
        }
        // saveUserSession reads the email field, which still holds the entered text because the
        // form was only disabled.
        saveUserSession(userId);
        new PushPresenter(this).updateToken();
        dismissProgressView();

        analyticsManager.logEventAuthSuccess(eventValue, eventName);
        // A non-empty isIntent means another screen asked for a login and expects a result; only
        // VoucherActivity gets the promo code with it.
        if (isIntent != null && !isIntent.isEmpty()) {
            Intent intent = new Intent();
            if (isIntent.equalsIgnoreCase("VoucherActivity")) {
                intent.putExtra("EXTRA_PROMO_CODE", promoCode);
            }
            setResult(Activity.RESULT_OK, intent);
        } else {
            startActivity(MainActivity.newIntent(this));

        }
        finish();

    }

    @Override
    public void loginFailed(String message, String eventValue) {
        // Each failure path clears the flag, the spinner and the lock so the user can try again.
        isLoadingLogin = false;
        dismissProgressView();
        enableView();

        analyticsManager.logEventAuthFailed(eventValue);
        showNotificationNegatifMessage(LoginActivity.this, message);
    }

    @Override
    public void loginMustVerify() {
        isLoadingLogin = false;
        dismissProgressView();
        enableView();

        // Opens email verification with the email field's text exactly as it stands, untrimmed.
        VerifyEmailActivity.newIntent(this, editTextEmail.getText().toString());

    }

    @Override
    public void failLoaded(String message, String endpointServer, int errorCode) {
        isLoadingLogin = false;
        dismissProgressView();
        enableView();

        // The server-busy event is logged with the stored token, the endpoint and the error code.
        analyticsManager.logEventServerBusy(authSession.getToken(), endpointServer, errorCode);
        showNotificationNegatifMessage(LoginActivity.this, message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its Google client when the screen is destroyed.
        loginPresenter.destroyGoogleClient();
    }

    private void saveUserSession(String userId) {
        // Stores only the id and the trimmed email; the token itself was already saved through
        // authSession.
        User user = new User();
        user.setId(userId);
        user.setEmail(editTextEmail.getText().toString().trim());
        mUserSession.saveToken(user);
    }

    /**
     * enableView and disableView must cover the same controls; a control added to one but not the
     * other stays stuck after a failure.
     */
    private void enableView() {
        editTextEmail.setEnabled(true);
        editTextPassword.setEnabled(true);
        buttonLogin.setEnabled(true);
        findViewById(R.id.view_forgot_password).setEnabled(true);
        findViewById(R.id.button_icon_fb).setEnabled(true);
        findViewById(R.id.button_icon_gplus).setEnabled(true);
    }

    private void disableView() {
        editTextEmail.setEnabled(false);
        editTextPassword.setEnabled(false);
        buttonLogin.setEnabled(false);
        findViewById(R.id.view_forgot_password).setEnabled(false);
        findViewById(R.id.button_icon_fb).setEnabled(false);
        findViewById(R.id.button_icon_gplus).setEnabled(false);
    }

    /**
     * The spinner takes the place of the login button, so the button cannot be pressed again while
     * it is hidden.
     */
    private void showProgressView() {
        progressBar.setVisibility(View.VISIBLE);
        buttonLogin.setVisibility(View.GONE);
    }

    private void dismissProgressView() {
        progressBar.setVisibility(View.GONE);
        buttonLogin.setVisibility(View.VISIBLE);
    }

    private boolean validateLoginForm(String email, String password) {
        // Clears the errors from the previous attempt; setError below shows an error again only
        // for the field that fails.
        resetStateTextLayout(false);
        // Checks run in order and stop at the first failure, so only one error shows; for example,
        // an empty email with an empty password shows only the empty-email error.
        if (TextUtils.isEmpty(email)) {
            Log.d(TAG, "validateLoginForm: email kosong");
            textLayoutEmail.setError(getString(R.string.warning_email_empty));
            return false;
        }
        if (!Utility.isValidEmailAddress(email)) {
            Log.d(TAG, "validateLoginForm: email is not valid");
            textLayoutEmail.setError(getString(R.string.warning_email_not_valid));
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            Log.d(TAG, "validateLoginForm: password kosong");
            textLayoutPassword.setError(getString(R.string.warning_password_empty));
            return false;
        }
        return true;
    }

    private void resetStateTextLayout(boolean value) {
        textLayoutEmail.setErrorEnabled(value);
        textLayoutPassword.setErrorEnabled(value);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each grant replays the original click, which checks the permission again and then goes
        // on.
        switch (requestCode) {
            case REQUEST_READ_PHONE_STATE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A refusal needs no cleanup here, because form login locks nothing before
                    // asking.
                    onLoginClicked();
                }
                break;
            case REQUEST_GOOGLE_READ_PHONE_STATE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onGoogleClicked();
                } else {
                    isLoadingLogin = false;
                    enableView();
                }
                break;
            case REQUEST_FACEBOOK_READ_PHONE_STATE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onFacebookClicked();
                } else {
                    // Same cleanup as for Google, for the Facebook request.
                    isLoadingLogin = false;
                    enableView();
                }
                break;
        }
    }

    @Override
    public void onRefreshTokenSuccess() {

    }

    @Override
    public void showPopUpPoorConnection(String message) {
        // Posted to the UI thread so callers on other threads can use it safely.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showNotificationConnectionMessage(LoginActivity.this, message);
            }
        });
    }

    @Override
    public void hidePopUpMessage() {
        // Dismissed on the UI thread for the same reason as showPopUpPoorConnection.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissNotificationMessage();
            }
        });

    }
}
