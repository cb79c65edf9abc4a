/*
 * Runs the settings screen, which offers a language switch and, only for a logged-in session, a
 * logout row and account section. Logout goes through a confirmation dialog, shows a progress
 * dialog and asks the presenter to call the server; the presenter then answers through
 * onUserSignoutSuccess, onUserSignoutFailed or failSync. On success, local sessions and
 * third-party sign-ins are cleared and the login screen opens in a fresh task. A language change
 * stores the chosen locale, waits one second and restarts from MainActivity with the task cleared.
 * onDestroy tells the presenter to cancel its pending work.
 */
package com.talletia.iptvclient.android.idmnc.mvp.settings;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity;
import com.talletia.iptvclient.android.idmnc.custom.customviews.ConfirmationDialog;
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomToolbar;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.firebase.analytics.analyticsv2.AnalyticsManagerV2;
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper;
import com.talletia.iptvclient.android.idmnc.models.UserProfile;
import com.talletia.iptvclient.android.idmnc.mvp.login.LoginActivity;
import com.talletia.iptvclient.android.idmnc.mvp.main.MainActivity;
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession;
import com.talletia.iptvclient.android.idmnc.preferences.UserSession;

public class SettingActivity extends BaseAppCompatActivity implements ISettingView, NegativeScenarioView.OnRetryClickListener, CustomToolbar.OnClickToolbarListener {

    @BindView(R.id.custom_toolbar)
    CustomToolbar customToolbar;
    @BindView(R.id.linear_action_chg_lang)
    LinearLayout linearActionChgLang;
    @BindView(R.id.linear_action_logout)
    LinearLayout linearActionLogout;
    @BindView(R.id.layout_setting_account)
    LinearLayout layoutSettingAcc;

    /**
     * Holds this activity itself; it is set in onCreate before the progress dialog and language
     * dialog use it.
     */
    private Context context;

    private UserProfile userProfile;
    /**
     * Assigned only when the session is logged in, so it stays null otherwise.
     */
    private String msisdn;

    // progress bar dialog
    private ProgressDialog progressDialog;

    /**
     * Built once in onCreate with the token read at that moment; logout passes a freshly read
     * token instead.
     */
    private SettingPresenter presenter;
    private ConfirmationDialog mConfirmationDialog;
    private AuthSession authSession;
    private AnalyticsManagerV2 analyticsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);

        authSession = new AuthSession(this);
        UserSession userSession = new UserSession(this);
        context = this;

        String token = new AuthSession(context).getToken();
        // The activity is passed twice, as the view receiving callbacks and as the Activity for
        // the Google client, which starts connecting inside the presenter's constructor.
        presenter = new SettingPresenter(token, this, this, LocaleHelper.getLanguage(context));
        setPresenter(presenter);

        analyticsManager = new AnalyticsManagerV2(this);

        // Must run before any showProgressDialog or dismissProgressDialog call, because both use
        // the dialog created here without a null check.
        initProgressDialog();
        setCustomToolbar();

        // Hiding the logout row for a logged-out session means onClickLogout cannot be reached
        // without a session.
        if (authSession.isLoggedIn()) {
            // Assumes the user session holds a user whenever the auth session reports a login.
            msisdn = userSession.getUser().getMsisdn();
            linearActionLogout.setVisibility(View.VISIBLE);
            layoutSettingAcc.setVisibility(View.VISIBLE);
        } else {
            linearActionLogout.setVisibility(View.GONE);
            layoutSettingAcc.setVisibility(View.GONE);
        }

    }

    private void setCustomToolbar() {
        customToolbar.setTitle(getResources().getString(R.string.pengaturan));
        customToolbar.setDisplayHomeAsUpEnabled(true);
        customToolbar.setOnClickToolbarListener(this);
    }


    private void initProgressDialog() {
        progressDialog = new ProgressDialog(context, R.style.AppTheme_ProgressDialog);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.please_wait));
    }

    @OnClick(R.id.linear_action_logout)
    void onClickLogout() {
        // One dialog instance is reused across clicks; its texts and listener are set again each
        // time, so the latest listener wins.
        if (mConfirmationDialog == null) {
            mConfirmationDialog = new ConfirmationDialog(this);
        }

        mConfirmationDialog.setNegatifButtonText(getResources().getString(R.string.tidak));
        mConfirmationDialog.setPositifButtonText(getResources().getString(R.string.ya));
        mConfirmationDialog.setInformationConfirmation(getResources().getString(R.string.wording_yakin));
        mConfirmationDialog.setConfirmationYaAtauTidak(new ConfirmationDialog.OnClickConfirmationYaAtauTidak() {
            @Override
            public void onConfirmationYa() {
                // The progress dialog stays up until the activity finishes on success; the failure
                // callbacks dismiss it.
                showProgressDialog(getResources().getString(R.string.please_wait));
                // Reads the token at confirmation time, so a token changed since onCreate is still
                // the one sent.
                presenter.signOut(authSession.getToken());
            }

            @Override
            public void onConfirmationTidak() {

            }

            @Override
            public void onBackPressed() {

            }
        });
        mConfirmationDialog.show();
    }

    @OnClick(R.id.linear_action_chg_lang)
    void onClickPilihBahasa() {

        context.getResources().getConfiguration();
        LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.dialog_bahasa, null, false);

        final RadioGroup radioGroupBahasa = view.findViewById(R.id.radio_group_bahasa);
        RadioButton radioButtonInggris = view.findViewById(R.id.radio_button_inggris);
        RadioButton radioButtonIndonesia = view.findViewById(R.id.radio_button_indonesia);
        TextView textViewSave = view.findViewById(R.id.text_view_save);

        // Any stored language other than "en", including an unexpected value, preselects the
        // Indonesian button.
        if (LocaleHelper.getLanguage(context).equals("en")) {
            radioButtonInggris.setChecked(true);
        } else {
            radioButtonIndonesia.setChecked(true);
        }

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(view);

        textViewSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no button checked the id matches neither case, so the default also stores
                // "id".
                switch (radioGroupBahasa.getCheckedRadioButtonId()) {
                    case R.id.radio_button_inggris: {
                        LocaleHelper.setLocale(context, "en");
                        break;
                    }

                    case R.id.radio_button_indonesia: {
                        LocaleHelper.setLocale(context, "id");
                        break;
                    }

                    default:
                        LocaleHelper.setLocale(context, "id");
                        break;

                }
                showProgressDialog(context.getString(R.string.please_wait));
                // The one-second delay keeps the progress dialog visible before the restart; the
                // new-task and clear-task flags leave MainActivity as the only screen, so this
                // activity and any older screens are dropped.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();

                        Intent intent = new Intent(SettingActivity.this, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                }, 1000);

                // The language dialog closes at once while the delayed restart is still pending on
                // the handler.
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Reuses the single progress dialog and only replaces its message.
     */
    private void showProgressDialog(String title) {
        progressDialog.setMessage(title);
        progressDialog.show();
    }

    private void dismissProgressDialog() {
        progressDialog.dismiss();
    }

    @Override
    public void onRefreshTokenSuccess() {

    }

    @Override
    public void onUserSignoutSuccess() {
        // Local auth is cleared first; the presenter then signs out of Google and Facebook, and
        // the user session is cleared after that.
        authSession.signOut();
        presenter.signOutSuccess();
        new UserSession(this).signOut();
        Intent intent = new Intent(this, LoginActivity.class);
        // Clearing the task leaves the login screen as the only screen, so back cannot return into
        // the logged-in app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Aborts an in-flight logout request and, unless a Google sign-out result is still
        // awaited, disconnects the Google client.
        presenter.cancel();
    }

    @Override
    public void onUserSignoutFailed(String message,int code) {
        // The failure message is not shown; the progress dialog is closed and a server-busy event
        // is logged with the endpoint path and the status or HTTP code.
        dismissProgressDialog();
        analyticsManager.logEventServerBusy(authSession.getToken(),"api/v/logout",code);
    }

    @Override
    public void onRetry() {

    }


    /**
     * Reached when the logout request fails without a response and was not cancelled, so the
     * progress dialog is closed here.
     */
    @Override
    public void failSync() {
        dismissProgressDialog();
    }

    @Override
    public void onHomeAsUpClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The exit animation is applied after the finish that super.onBackPressed triggers, so
        // leaving this screen slides it out to the left.
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_anim_stay, R.anim.slide_out_left);
    }

    @Override
    public void onMenuClicked(int menuResId) {

    }
}
