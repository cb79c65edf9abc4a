/*
 * Shows a form for changing the account password from the current password, a new one and its
 * confirmation. On save the form is validated locally, then, if the network is up, the view model
 * is asked to change the password while a progress bar replaces the save button. Observers
 * registered in onCreate handle the outcomes: success shows a message and clears the fields, a
 * failure with code 1017 starts a token refresh whose success resends the request, and a failed
 * refresh logs the user out. Every popup goes through showPopupMessage, which first brings the
 * save button back.
 */
package com.talletia.iptvclient.android.idmnc.ui.profile.editpassword;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity;
import com.talletia.iptvclient.android.idmnc.custom.customviews.PopupMessageView;
import com.talletia.iptvclient.android.idmnc.databinding.ActivityEditPasswordBinding;
import com.talletia.iptvclient.android.idmnc.helpers.ActivityUtils;
import com.talletia.iptvclient.android.idmnc.helpers.NetUtils;
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession;

public class EditPasswordActivity extends BaseAppCompatActivity {

    /**
     * Returned by validateEditPasswordForm when every check passes; savePassword compares with
     * equals, so any other return value is shown as an error message.
     */
    private static final String SUCCESS_VALIDATION_FORM_PASS = "SUCCESS_VALIDATION_FORM_PASS";
    private Toolbar toolbar;
    private TextView titleToolbar;
    private AppCompatEditText mEditTextPasswordCurrent, mEditTextPasswordChange, mEditTextPasswordChangeVerification;
    private Button mButtonSavePassword;
    private EditPasswordViewModel viewModel;
    private PopupMessageView mPopupMessageView;
    private ProgressBar mProgressBar;
    private ActivityEditPasswordBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setupView, which reads all views from it.
        binding = ActivityEditPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Order matters: setupView fills the view fields used by initToolbar and the listeners,
        // and initialize creates viewModel, which every observer registration after it
        // dereferences.
        setupView();
        initToolbar();
        initialize();
        onClickPassword();
        onSuccess();
        onFailed();
        onFailure();

        onRefreshTokenSuccess();
        onRefreshTokenFailed();
    }

    // SETUP FORM
    private void setupView() {
        toolbar = binding.defaultToolbar.defaultToolbar;
        titleToolbar = binding.defaultToolbar.tvTitleToolbar;

        mEditTextPasswordCurrent = binding.editTextPasswordCurrent;
        mEditTextPasswordChange = binding.editTextPasswordChange;
        mEditTextPasswordChangeVerification = binding.editTextPasswordChangeVerification;
        mButtonSavePassword = binding.buttonSavePassword;
        mPopupMessageView = binding.popupMessageView;

        // tag for ignore view on evdezo
        mPopupMessageView.setTag(R.id.evdezo_ignore_view, true);

        mProgressBar = binding.progressBar;
    }

    // INIT TOOLBAR
    private void initToolbar() {

        titleToolbar.setText(R.string.ubah_kata_sandi);

        setSupportActionBar(toolbar);
        // remove title action bar
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayShowTitleEnabled(false);

        // handling action bar on click
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    // INITIALIZE
    private void initialize() {
        // The token is read once here; authSession and nowAnalyticsImpl are inherited from
        // BaseAppCompatActivity.
        viewModel = new EditPasswordViewModel(EditPasswordActivity.this, authSession.getToken());

        nowAnalyticsImpl.trackOpenPage("Page Edit Password");
    }

    @Override
    public void onRefreshTokenSuccess() {
        // Fires after a refresh requested in showPopupFailedEditPassword succeeds; the passwords
        // are re-read from the fields, so the retry sends what they hold at that moment and skips
        // validation.
        viewModel.getOnRefreshSuccess().observe(this, o -> {
            String passwordCurrent = mEditTextPasswordCurrent.getText().toString();
            String newPassword = mEditTextPasswordChange.getText().toString();
            if (NetUtils.isNetworkAvailable(this)) {
                showProgressBar();
                viewModel.editPassword(passwordCurrent, newPassword);
            } else {
                showPopupNoInternetConnection();
            }
        });
    }

    private void onRefreshTokenFailed() {
        // A failed refresh ends the session through the inherited userLogout.
        viewModel.getOnRefreshFailed().observe(this, o -> userLogout());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Runs after the normal back handling, including when the toolbar navigation icon is
        // tapped.
        finishActivityOnSubMenuMore();
    }

    // ON CLICK SAVE PASSWORD
    private void onClickPassword() {
        mButtonSavePassword.setOnClickListener(v -> savePassword());
    }

    // SAVE PASSWORD
    private void savePassword() {

        final String password = mEditTextPasswordCurrent.getText().toString();
        final String newPassword = mEditTextPasswordChange.getText().toString();

        String validationMessage = validateEditPasswordForm(
                password,
                newPassword,
                mEditTextPasswordChangeVerification.getText().toString());

        // Only the sentinel proceeds; the network check comes before showProgressBar, so with no
        // connection the button stays visible and an error popup appears instead.
        if (validationMessage.equals(SUCCESS_VALIDATION_FORM_PASS)) {
            if (NetUtils.isNetworkAvailable(EditPasswordActivity.this)) {

                showProgressBar();
                viewModel.editPassword(password, newPassword);

            } else {
                showPopupNoInternetConnection();
            }
        } else {
            showPopupMessage(PopupType.ERROR, validationMessage);
        }
    }

    // VALIDATE EDIT PASSWORD FORM
    private String validateEditPasswordForm(String passwordCurrent, String passwordNew, String passwordConfirmNew) {

        // Lengths are compared with <, so a password exactly min_password characters long passes.
        int minPassword = getResources().getInteger(R.integer.min_password);

        // The first failing check wins, in this order: all three fields non-empty, then each
        // length, then new differs from current, then confirmation matches; e.g. a too-short
        // current password with an empty new one returns the empty-new message, not the length
        // one.
        if (TextUtils.isEmpty(passwordCurrent)){

            return getString(R.string.kata_sandi_harus_diisi);

        } else if (TextUtils.isEmpty(passwordNew)) {

            return getString(R.string.kata_sandi_baru_harus_diisi);

        } else if (TextUtils.isEmpty(passwordConfirmNew)) {

            return getString(R.string.verifikasi_sandi_baru_harus_diisi);

        } else if (passwordCurrent.length() < minPassword) {

            return getString(R.string.kata_sandi_lama_minimal_6_karakter);

        } else if (passwordNew.length() < minPassword) {

            return getString(R.string.kata_sandi_baru_minimal_6_karakter);

        } else if (passwordConfirmNew.length() < minPassword) {

            return getString(R.string.verifikasi_kata_sandi_baru_minimal_6_karakter);

        } else if (passwordCurrent.equals(passwordNew)){

            // This case and the confirmation mismatch below return the same message string.
            return getString(R.string.kata_sandi_tidak_valid);

        }  else if (!passwordNew.equals(passwordConfirmNew)) {

            return getString(R.string.kata_sandi_tidak_valid);

        } else {
            return SUCCESS_VALIDATION_FORM_PASS;
        }
    }


    // SHOW POPUP INTERNET CONNECTION
    private void showPopupNoInternetConnection() {
        showPopupMessage(PopupType.ERROR, getString(R.string.sambungan_internet_kamu_bermasalah));
    }

    // ON FAILURE EDIT PASSWORD OBSERVER
    private void onFailure() {
        // The observed value is not used; a fixed server-busy string is always shown for this
        // outcome.
        viewModel.getOnFailure().observe(this,

                s -> showPopupMessage(PopupType.ERROR, getString(R.string.msg_err_server_busy))
        );
    }

    // ON SUCCESS EDIT PASSWORD OBSERVER
    private void onSuccess() {
        // The message shown on success is the one the view model emits.
        viewModel.getOnSuccess().observe(this, this::showPopupSuccessEditPassword);
    }

    // SHOW POPUP SUCCESS EDIT PASSWORD
    private void showPopupSuccessEditPassword(String message) {
        showPopupMessage(PopupType.PRIMARY, message);

        // The keyboard is hidden and the fields cleared only on success, so on any error the typed
        // values stay for another attempt.
        ActivityUtils.hideKeyboard(EditPasswordActivity.this);

        // clear EditText
        clearEditText();
    }

    // CLEAR EDITTEXT
    private void clearEditText() {
        mEditTextPasswordCurrent.setText("");
        mEditTextPasswordCurrent.clearFocus();

        mEditTextPasswordChange.setText("");
        mEditTextPasswordChange.clearFocus();

        mEditTextPasswordChangeVerification.setText("");
        mEditTextPasswordChangeVerification.clearFocus();
    }

    // ON FAILED EDIT PASSWORD OBSERVER
    private void onFailed() {
        // The status error supplies both the text to show and the code that decides between a
        // token refresh and a popup.
        viewModel.getOnFailed().observe(this,
                statusError -> showPopupFailedEditPassword(statusError.getMessageClient(), statusError.getCode()));
    }

    // POP UP FAILED EDIT PASSWORD
    private void showPopupFailedEditPassword(String message, int code) {

        // expired token: refresh it and retry
        if (code == 1017){
            // Returning without showPopupMessage keeps the progress bar up through the refresh and
            // the retry from onRefreshTokenSuccess; a later popup or logout ends that state.
            viewModel.refreshToken();
            return;
        }

        String msg;

        // An empty server message falls back to the server-busy text; equals is called on message,
        // so it must be non-null.
        if (message.equals("")) {
            msg = getString(R.string.msg_err_server_busy);
        } else {
            msg = message;
        }
        // The failure is logged to analytics with the endpoint path and code before the popup
        // shows.
        analyticsManager.logEventServerBusy(new AuthSession(this).getToken(), "api/v/profile/change-password", code);
        showPopupMessage(PopupType.ERROR, msg);
    }

    private void showPopupMessage(PopupType popupType, String message) {

        // Hiding progress first means any outcome shown here leaves the form ready for another
        // save.
        dismissProgressBar();

        switch (popupType) {
            case DEFAULT:
                mPopupMessageView.showMessage(message, true);
                break;

            case PRIMARY:
                mPopupMessageView.showPrimaryMessage(message, true);
                break;

            case ERROR:
                mPopupMessageView.showErrorMessage(message, true);
                break;

            default:
                mPopupMessageView.showMessage(message, true);
                break;
        }

        ActivityUtils.hidePopup(EditPasswordActivity.this, mPopupMessageView);
    }

    private void dismissProgressBar() {
        // showProgressBar and dismissProgressBar swap the progress bar and the save button, so the
        // button cannot be tapped while a request is running.
        if (mProgressBar.isShown()) {
            mProgressBar.setVisibility(View.GONE);
        }

        if (!mButtonSavePassword.isShown()) {
            mButtonSavePassword.setVisibility(View.VISIBLE);
        }
    }

    // SHOW PROGRESS BAR
    private void showProgressBar() {
        if (!mProgressBar.isShown()) {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        if (mButtonSavePassword.isShown()) {
            mButtonSavePassword.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the PopupMessageView style; DEFAULT and the switch's default branch share the plain
     * showMessage.
     */
    private enum PopupType {
        DEFAULT, PRIMARY, ERROR
    }

}
