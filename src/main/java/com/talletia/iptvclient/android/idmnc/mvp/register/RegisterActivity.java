/*
 * Runs the sign-up screen. It collects email, password, confirmation and an optional phone, checks
 * them locally, and hands email registration or Google/Facebook sign-in to RegisterPresenter. The
 * presenter answers through the IRegisterView callbacks below. Each of these actions first needs
 * READ_PHONE_STATE, because the PhoneUtils device id is sent along; once the permission is
 * granted, onRequestPermissionsResult replays the action that asked. While a request runs,
 * isLoadingRegister blocks both back paths and the inputs are disabled, and each failure callback
 * clears both again. A successful login stores tokens in AuthSession and UserSession, then either
 * returns RESULT_OK to the caller or opens MainActivity.
 */
package com.talletia.iptvclient.android.idmnc.mvp.register;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseLogin;
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity;
import com.talletia.iptvclient.android.idmnc.firebase.analytics.analyticsv2.AnalyticsManagerV2;
import com.talletia.iptvclient.android.idmnc.helpers.ActivityUtils;
import com.talletia.iptvclient.android.idmnc.helpers.NetUtils;
import com.talletia.iptvclient.android.idmnc.helpers.PhoneUtils;
import com.talletia.iptvclient.android.idmnc.helpers.TextViewUtils;
import com.talletia.iptvclient.android.idmnc.helpers.Utility;
import com.talletia.iptvclient.android.idmnc.models.Program;
import com.talletia.iptvclient.android.idmnc.models.User;
import com.talletia.iptvclient.android.idmnc.mvp.login.LoginActivity;
import com.talletia.iptvclient.android.idmnc.mvp.main.MainActivity;
import com.talletia.iptvclient.android.idmnc.mvp.verifyemail.VerifyEmailActivity;
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession;
import com.talletia.iptvclient.android.idmnc.preferences.UserSession;
import com.talletia.iptvclient.android.idmnc.service.SpeedTestService;

import java.util.List;

public class RegisterActivity extends BaseAppCompatActivity implements IRegisterView {
    private static final String TAG = RegisterActivity.class.getSimpleName();
    private static final int POPUP_TIMEOUT = 5000;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.button_register)
    Button buttonRegister;

    @BindView(R.id.view_login)
    TextView txtLogin;

    private RegisterPresenter registerPresenter;

    /**
     * Permission request codes tell onRequestPermissionsResult which action to replay: 11 for
     * email sign-up, 12 for Google, 13 for Facebook.
     */
    private final int REQUEST_READ_PHONE_STATE = 11;

    private final int REQUEST_GOOGLE_READ_PHONE_STATE = 12;

    private final int REQUEST_FACEBOOK_READ_PHONE_STATE = 13;

    @BindView(R.id.edit_text_email)
    AppCompatEditText editTextEmail;

    @BindView(R.id.edit_text_password)
    AppCompatEditText editTextPassword;

    @BindView(R.id.edit_text_password_verification)
    AppCompatEditText editTextPasswordVerification;

    @BindView(R.id.textLayoutEmail)
    TextInputLayout textLayoutEmail;

    @BindView(R.id.textLayoutPassword)
    TextInputLayout textLayoutPassword;

    @BindView(R.id.textLayoutPswConfirm)
    TextInputLayout textLayoutPswConfirm;

    @BindView(R.id.txtHandphone)
    AppCompatEditText editTextHandphone;

    @BindView(R.id.toolbar_text_title)
    TextView textTitleToolbar;

    @BindView(R.id.toolbar_home_as_up)
    ImageView imageBack;

    @BindView(R.id.tv_register_terms)
    TextView txtRegisterTerms;

    private AuthSession authSession;
    private UserSession mUserSession;
    private AnalyticsManagerV2 analyticsManager;
    /**
     * Name of the screen that opened this one, from the KEY_LOGGED_IN extra. It is empty when that
     * extra is absent. A non-empty value makes a successful login return RESULT_OK instead of
     * opening MainActivity, and it picks the route in onLoginClicked.
     */
    private String isIntent = "";

    /**
     * Set when a sign-up or social sign-in starts and cleared by the callbacks that end it; while
     * true, onBackClicked and onBackPressed do nothing.
     */
    private boolean isLoadingRegister = false;
    /**
     * Decides whether the toolbar back arrow is shown; read from the HAS_BACK extra before
     * setupToolbar runs.
     */
    private boolean hasBack = false;
    private static final String HAS_BACK = "has_back";

    /**
     * Starts the activity itself rather than returning an Intent. REORDER_TO_FRONT brings an
     * existing instance forward instead of stacking a new one, so in that case onCreate does not
     * run again.
     */
    public static void newIntent(Context context, boolean hasBack){
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra(HAS_BACK, hasBack);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must come before initView and the clickable-text setup, which use the bound
        // fields.
        ButterKnife.bind(this);

        // Extras are read before initView because setupToolbar depends on hasBack.
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            isIntent = extra.getString("KEY_LOGGED_IN", "");
            hasBack = extra.getBoolean(HAS_BACK,false);
        }

        authSession = new AuthSession(this);
        mUserSession = new UserSession(this);

        // The activity is passed twice: once as the context and once as the view that receives the
        // results.
        registerPresenter = new RegisterPresenter(this, this);
        setPresenter(registerPresenter);

        analyticsManager = new AnalyticsManagerV2(this);

        initView();
        // Makes part of each text a link: the upper-cased masuk string calls onLoginClicked, and
        // the terms text calls onClickTerms.
        TextViewUtils.setClickableText(this,getResources().getString(R.string.login_register),getResources().getString(R.string.masuk).toUpperCase(),txtLogin,()->{onLoginClicked();},true);
        TextViewUtils.setClickableText(this,getResources().getString(R.string.text_register_tnc_non_clickable),getResources().getString(R.string.text_register_tnc_clickable),txtRegisterTerms,()->{onClickTerms();},false);
        setMustFilledForm();
    }

    private void setMustFilledForm() {
        // An asterisk marks email and both password fields as required; phone stays unmarked,
        // matching validateRegisterForm, which accepts an empty phone.
        textLayoutEmail.setHint(getString(R.string.email) + "*");
        textLayoutPassword.setHint(getString(R.string.password) + "*");
        textLayoutPswConfirm.setHint(getString(R.string.confirm_password) + "*");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 415 and 416 are the codes onLoginClicked uses to open LoginActivity; a successful login
        // there passes RESULT_OK up and closes this screen as well.
        if (requestCode == 415) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, new Intent());
                finish();
            }
        } else if (requestCode == 416){
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, new Intent());
                finish();
            }
        } else {
            // A cancelled result is not forwarded, so this branch clears the loading flag and
            // re-enables the views that onGoogleClicked or onFacebookClicked disabled.
            if(resultCode != RESULT_CANCELED){
                registerPresenter.onActivityResult(requestCode, resultCode, data);
            }else{
                enableView();
                isLoadingRegister = false;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        registerPresenter.destroyGoogleClient();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Binds SpeedTestService only when it is not already bound; onPause undoes this, so the
        // binding follows the screen's visible time.
        if (!bound) {
            Intent intent = new Intent(this, SpeedTestService.class);
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (bound) {
            // The callback is cleared before unbinding so the service stops calling into this
            // paused activity.
            service.setCallback(null);
            unbindService(serviceConnection);
            bound = false;
        }
    }

    @Override
    public void registerSuccess(WrapperResponseLogin responseWrapper) {
        int resultCode = responseWrapper.getStatus().getCode();
        Log.d(TAG, "registerSuccess: " + resultCode);
        // Status 27 opens email verification with the typed address. Any other code shows the
        // server's client message and clears field errors. Both branches end the loading state.
        if (resultCode == 27) {
            VerifyEmailActivity.newIntent(this, editTextEmail.getText().toString());
            isLoadingRegister = false;
            enableView();
            dismissProgressView();
        } else {
            isLoadingRegister = false;
            enableView();
            dismissProgressView();
            showNotificationNegatifMessage(this,responseWrapper.getStatus().getMessageClient());
            resetStateTextLayout(false);
        }
    }

    /**
     * Called only from loginSuccess. The email is trimmed, but the password is stored as typed.
     */
    private void saveUserSession(String userId) {
        User user = new User();
        user.setId(userId);
        user.setEmail(editTextEmail.getText().toString().trim());
        user.setPassword(editTextPassword.getText().toString());
        mUserSession.saveToken(user);
    }

    /**
     * Undoes disableView; the login text and the social buttons are looked up by id.
     */
    private void enableView(){
        editTextEmail.setEnabled(true);
        editTextPassword.setEnabled(true);
        buttonRegister.setEnabled(true);
        txtRegisterTerms.setEnabled(true);
        findViewById(R.id.view_login).setEnabled(true);
        findViewById(R.id.button_icon_fb).setEnabled(true);
        findViewById(R.id.button_icon_gplus).setEnabled(true);
    }

    /**
     * Blocks edits and any click that could start a second request while one runs.
     */
    private void disableView(){
        editTextEmail.setEnabled(false);
        editTextPassword.setEnabled(false);
        buttonRegister.setEnabled(false);
        txtRegisterTerms.setEnabled(false);
        findViewById(R.id.view_login).setEnabled(false);
        findViewById(R.id.button_icon_fb).setEnabled(false);
        findViewById(R.id.button_icon_gplus).setEnabled(false);
    }

    /**
     * The spinner takes the place of the register button, so the button cannot be tapped again
     * mid-request.
     */
    private void showProgressView(){
        progressBar.setVisibility(View.VISIBLE);
        buttonRegister.setVisibility(View.GONE);
    }

    private void dismissProgressView(){
        progressBar.setVisibility(View.GONE);
        buttonRegister.setVisibility(View.VISIBLE);
    }

    @Override
    public void registerFailed(String message, int errorCode) {
        isLoadingRegister = false;
        enableView();
        dismissProgressView();
        // Logs a server-busy analytics event under the fixed name signup, with the current auth
        // token and error code.
        analyticsManager.logEventServerBusy(authSession.getToken(), "signup", errorCode);
        showNotificationNegatifMessage(this,message);
    }

    @Override
    public void failLoaded(String message, String eventGA, int errorCode) {
        isLoadingRegister = false;
        enableView();
        dismissProgressView();
        // Same steps as registerFailed, but the caller chooses the analytics event name.
        analyticsManager.logEventServerBusy(authSession.getToken(), eventGA, errorCode);
        showNotificationNegatifMessage(this,message);
    }

    @Override
    public void loginSuccess(String token, String userId, Program[] programs, boolean isPayTv, String loginMethod, String userName, List<Integer> listIdBundle, List<Integer> listIdPackage) {
        // Bundle and package ids are saved only when at least one list is non-empty, so an empty
        // response leaves whatever is stored untouched.
        authSession.saveToken(token);
        authSession.savePayTv(isPayTv);
        if (listIdBundle.size() != 0 || listIdPackage.size() != 0){
            authSession.saveBundle(listIdBundle, listIdPackage);
        }
        saveUserSession(userId);
        dismissProgressView();
        analyticsManager.logEventAuthSuccess(userName, loginMethod);
        // When opened for a specific screen, report RESULT_OK back to it; otherwise go to
        // MainActivity. Either way this activity finishes.
        if (isIntent != null && !isIntent.isEmpty() && !isIntent.equals("")){
            setResult(Activity.RESULT_OK, new Intent());
        }else {
            startActivity(MainActivity.newIntent(this));
        }
        finish();
    }

    @Override
    public void loginFailed(String message, String statusCode) {
        isLoadingRegister = false;
        enableView();
        dismissProgressView();
        analyticsManager.logEventAuthFailed(statusCode);
        showNotificationNegatifMessage(this,message);
    }

    @Override
    public void onRefreshTokenSuccess() {

    }

    @OnClick(R.id.toolbar_action_close)
    void onBackClicked(){
        // Ignored while a request is in progress, so the screen cannot close mid sign-up.
        if(!isLoadingRegister) {
            finish();
            overridePendingTransition(R.anim.activity_anim_stay,R.anim.slide_out_right);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the screen closes only here and only when no request is running.
        if(!isLoadingRegister) {
            finish();
            overridePendingTransition(R.anim.activity_anim_stay,R.anim.slide_out_right);
        }
    }

    @OnClick(R.id.button_register)
    void onRegisterClicked(){
        // All four inputs are trimmed, so a password made only of spaces counts as empty.
        String email = editTextEmail.getText().toString().trim();
        String password = editTextPassword.getText().toString().trim();
        String verificationPass = editTextPasswordVerification.getText().toString().trim();
        String phone = editTextHandphone.getText().toString().trim();

        //check permision READ_PHONE_STATE HP
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED){
            // Asks for the permission and stops. Once it is granted, onRequestPermissionsResult
            // calls this method again with code 11, which rereads the fields.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    REQUEST_READ_PHONE_STATE);
            return;
        }

        // Read only after the permission check above has passed.
        String androidId = PhoneUtils.getPhoneIMEI(this);
        // Nothing is sent unless validation passes and a network is available. When offline, a
        // message is shown and the form stays enabled.
        if (validateRegisterForm(email, password,verificationPass, phone).equals(true)) {
            Utility.hideSoftKeyboard(this);
            if(NetUtils.isNetworkAvailable(this)) {
                // Sets the loading flag, locks the inputs and shows the spinner before calling the
                // presenter; the failure callbacks undo all three.
                isLoadingRegister = true;
                disableView();
                showProgressView();
                registerPresenter.attemptRegister(email, password, androidId, phone);
            } else {
                showNotificationNegatifMessage(this, getString(R.string.oops_kamu_sedang_offline));
            }
        }
    }

    /**
     * Maps the caller name in isIntent to a route. The three detail screens use request code 415,
     * VoucherActivity uses 416, and any other value, including empty, starts LoginActivity without
     * waiting for a result. Example: VoucherActivity gives intentLogin 3, LoginActivity starts for
     * result 416, and its RESULT_OK then closes this screen with RESULT_OK.
     */
    void onLoginClicked(){

        Intent intent = new Intent();
        int intentLogin = -1;

        // isIntent is not null here: it starts empty, and getString with a default replaces a
        // missing extra.
        switch (isIntent){
            case "DetailMovieActivity":
                intentLogin = 0; //akan ke detail movie
                break;
            case "DetailSeriesActivity":
                intentLogin = 2; //akan ke detail serie
                break;
            case "DetailChannelActivity":
                intentLogin = 1; // akan ke detail channel
                break;
            case "VoucherActivity":
                intentLogin = 3; // akan ke voucher
                break;
            default:
                break;
        }

        if (intentLogin == 0 || intentLogin == 1 || intentLogin == 2){
            intent = new Intent(RegisterActivity.this, LoginActivity.class);
            intent.putExtra("KEY_LOGGED_IN",isIntent);
            intent.putExtra(HAS_BACK, true);
            startActivityForResult(intent,415);
            overridePendingTransition(R.anim.slide_in_left, R.anim.activity_anim_stay);
        }else if (intentLogin == 3){
            intent = new Intent(RegisterActivity.this, LoginActivity.class);
            intent.putExtra("KEY_LOGGED_IN",isIntent);
            intent.putExtra(HAS_BACK,true);
            startActivityForResult(intent, 416);
            overridePendingTransition(R.anim.slide_in_left, R.anim.activity_anim_stay);
        }else {
            // Plain start with the back arrow enabled; this screen stays open underneath.
            LoginActivity.newIntent(this, true);
            overridePendingTransition(R.anim.slide_in_left, R.anim.activity_anim_stay);

        }
    }

    @OnClick(R.id.toolbar_home_as_up)
    void OnClickCloseButton(){
        // Routes the toolbar arrow through onBackPressed so the loading guard applies.
        onBackPressed();
    }

    void onClickTerms(){
        // Opens the terms page in a Custom Tab.
        ActivityUtils.openCustomTab(this, "https://www.tvapp.example/" + "mterms");
    }

    // Validate register form
    private Boolean validateRegisterForm(String email, String password,String passwordVerification, String phone){
        // Checks the rules in order and reports only the first failure: empty email, malformed
        // email, a phone that is filled in but invalid, empty password, password shorter than the
        // min_password resource, then a mismatch with the confirmation. Example: a valid email,
        // empty phone and password abc with a min_password of 6 stop at the length check, and the
        // confirmation is never compared. Returns true only when every check passes.
        Boolean status = false;
        // Clears old errors first, so only the current failure is shown.
        resetStateTextLayout(status);
        final int minPassword = getResources().getInteger(R.integer.min_password);
        if (TextUtils.isEmpty(email)) {
            Log.d(TAG, "validateLoginForm: email kosong");
            textLayoutEmail.setError(getString(R.string.warning_email_empty));
        }else if(!Utility.isValidEmailAddress(email)){
            Log.d(TAG, "validateLoginForm: email is not valid");
            textLayoutEmail.setError(getString(R.string.warning_email_not_valid));
        } else if(!TextUtils.isEmpty(phone) && !Utility.isValidPhoneNumber(phone)){
            Log.d(TAG, "validateLoginForm: nomor telp is not valid");
            editTextHandphone.setError(getString(R.string.warning_phone_not_valid));
        } else if (TextUtils.isEmpty(password)) {
            Log.d(TAG, "validateLoginForm: password kosong");
            textLayoutPassword.setError(getString(R.string.warning_password_empty));
        }else if(password.length() < minPassword){
            Log.d(TAG, "validateLoginForm: panjang password kurang dari 4 karakter");
            textLayoutPassword.setError(getString(R.string.warning_password_min_character));
        }else if(!password.equals(passwordVerification)){
            Log.d(TAG, "validateLoginForm: password tidak sama");
            textLayoutPswConfirm.setError(getString(R.string.warning_password_tidak_sama));
        } else {
            status = true;
        }
        return status;
    }

    private void resetStateTextLayout(Boolean state) {
        // setErrorEnabled(false) hides each layout's error; the phone field is a plain EditText,
        // so its error is cleared by setting null.
        textLayoutEmail.setErrorEnabled(state);
        textLayoutPassword.setErrorEnabled(state);
        textLayoutPswConfirm.setErrorEnabled(state);
        editTextHandphone.setError(null);
    }

    private void initView(){
        setupToolbar();
        dismissProgressView();

        // The social buttons get listeners here instead of @OnClick bindings.
        findViewById(R.id.button_icon_gplus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGoogleClicked();
            }
        });
        findViewById(R.id.button_icon_fb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFacebookClicked();
            }
        });

    }

    private void setupToolbar(){
        textTitleToolbar.setText(getResources().getString(R.string.daftar));
        textTitleToolbar.setTextColor(getResources().getColor(R.color.selectedTabColour));
        textTitleToolbar.setVisibility(View.VISIBLE);
        if (hasBack){
            imageBack.setVisibility(View.VISIBLE);
        }else {
            imageBack.setVisibility(View.GONE);
        }
    }

    /**
     * Sets loading and locks the form before the permission check. A denial must therefore undo
     * this in onRequestPermissionsResult, while a grant re-enters here and reaches the presenter.
     */
    private void onGoogleClicked() {
        isLoadingRegister = true;
        disableView();
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    REQUEST_GOOGLE_READ_PHONE_STATE);
            return;
        }
        String androidId = PhoneUtils.getPhoneIMEI(this);
        registerPresenter.attemptLoginGoogle(androidId);
    }

    /**
     * Same flow as onGoogleClicked, with code 13 and the Facebook attempt.
     */
    private void onFacebookClicked() {
        isLoadingRegister = true;
        disableView();
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    REQUEST_FACEBOOK_READ_PHONE_STATE);
            return;
        }
        String androidId = PhoneUtils.getPhoneIMEI(this);
        registerPresenter.attemptLoginFacebook(androidId);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each grant replays the action that asked. For codes 12 and 13, a denial or an empty
        // result from a cancelled dialog ends the loading state. Code 11 needs no reset because
        // onRegisterClicked had not locked the form yet.
        switch (requestCode) {
            case REQUEST_READ_PHONE_STATE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onRegisterClicked();
                }
                break;
            }
            case REQUEST_GOOGLE_READ_PHONE_STATE : {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onGoogleClicked();
                } else {
                    isLoadingRegister = false;
                    enableView();
                }
                break;
            }
            case REQUEST_FACEBOOK_READ_PHONE_STATE : {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onFacebookClicked();
                } else {
                    isLoadingRegister = false;
                    enableView();
                }
                break;
            }
        }
    }

    @Override
    public void showPopUpPoorConnection(String message) {
        // Posted with runOnUiThread so callers on any thread touch views only on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showNotificationConnectionMessage(RegisterActivity.this, message);
            }
        });
    }

    @Override
    public void hidePopUpMessage() {
        // Same thread handoff as showPopUpPoorConnection.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissNotificationMessage();
            }
        });
    }
}
