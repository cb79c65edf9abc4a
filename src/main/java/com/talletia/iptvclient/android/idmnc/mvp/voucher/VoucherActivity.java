/*
 * Screen where a user types or receives a promo code and redeems it through VoucherPresenter.
 * onCreate builds the presenter from the stored token and language. It then fills the code from a
 * VIEW deep link's "code" query parameter or from the EXTRA_PROMO_CODE extra, and sends users who
 * are not logged in to RegisterActivity for request 416. Redeem taps and onRefreshTokenSuccess
 * both check the network, call the presenter and swap the button for a progress bar; the view
 * callbacks swap it back and show a popup. One Handler schedules popup dismissal and, after
 * success, closing the screen, and onPause removes both.
 */
package com.talletia.iptvclient.android.idmnc.mvp.voucher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity;
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomToolbar;
import com.talletia.iptvclient.android.idmnc.custom.customviews.PopupMessageView;
import com.talletia.iptvclient.android.idmnc.firebase.analytics.analyticsv2.AnalyticsManagerV2;
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper;
import com.talletia.iptvclient.android.idmnc.helpers.NetUtils;
import com.talletia.iptvclient.android.idmnc.mvp.main.MainActivity;
import com.talletia.iptvclient.android.idmnc.mvp.register.RegisterActivity;
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession;
import com.talletia.iptvclient.android.idmnc.service.SpeedTestService;

public class VoucherActivity extends BaseAppCompatActivity implements CustomToolbar.OnClickToolbarListener, IVoucherView {
    private static final String TAG = VoucherActivity.class.getSimpleName();
    @BindView(R.id.custom_toolbar)
    CustomToolbar customToolbar;
    @BindView(R.id.edit_text_promo)
    EditText editTextPromo;
    @BindView(R.id.popup_message_view)
    PopupMessageView popupMessageView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.button_lanjutkan)
    Button buttonLanjutkan;
    public static final String EXTRA_PROMO_CODE = "EXTRA_PROMO_CODE";
    /**
     * Milliseconds a popup stays up before dismissPopup runs; after a success the screen closes
     * 500 ms after that, at 5500 ms.
     */
    private static final long POPUP_TIMEOUT = 5000;
    private Context context;
    private VoucherPresenter voucherPresenter;
    private AnalyticsManagerV2 analyticsManager;
    /**
     * Set when the screen is opened by a VIEW intent; it makes back navigation start MainActivity
     * instead of using the default back behaviour.
     */
    private boolean isDeeplinking = false;
    /**
     * Both runnables below are posted to this handler, which is created with the activity's fields
     * on the thread that constructs it.
     */
    private Handler myHandler = new Handler();
    private Runnable dismissPopup = new Runnable() {
        @Override
        public void run() {
            popupMessageView.dismiss(true);
        }
    };
    /**
     * Posted after a successful redeem so the screen leaves through onBackPressed, which honours
     * isDeeplinking.
     */
    private Runnable closingActivity = new Runnable() {
        @Override
        public void run() {
            onBackPressed();
        }
    };

    // type popup
    private enum PopupType {DEFAULT, PRIMARY, ERROR}

    /**
     * Create Intent Object of Activity
     */
    public static Intent newIntent(Context context, String promoCode) {
        Intent intent = new Intent(context, VoucherActivity.class);
        // Skips the extra for null, empty or the literal text "null" in any case, so onCreate's
        // extra check finds nothing and keeps the value from the deep link, if any.
        if (promoCode != null && !promoCode.isEmpty() && !promoCode.equalsIgnoreCase("null")) {
            intent.putExtra(EXTRA_PROMO_CODE, promoCode);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher);
        // Binding must follow setContentView because the bound views are looked up in the inflated
        // layout, and everything below uses them.
        ButterKnife.bind(this);

        // initialize context
        context = this;

        // initialize auth session
        AuthSession authSession = new AuthSession(context);

        // gets access_token
        String token = authSession.getToken();

        // initialize language
        String language = LocaleHelper.getLanguage(context);

        // initialize presenter
        voucherPresenter = new VoucherPresenter(token, this, language);
        setPresenter(voucherPresenter);

        // initialize analytics manager
        this.analyticsManager = new AnalyticsManagerV2(this);

        // initialize uses the bound toolbar and popup, so it has to run after ButterKnife.bind.
        initialize();
        Intent intent = getIntent();
        String promoCode = null;

        // Deep link: the code comes from the URI's "code" query parameter, and a missing token
        // starts the login flow, but the code is still put in the field.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            isDeeplinking = true;
            Uri data = intent.getData();
            Log.d(TAG, "onCreate: query[code]: " + data.getQueryParameter("code"));
            AuthSession auth = new AuthSession(context);
            if (auth.getToken() == null) {
                startActivityLogin();
            }
            promoCode = data.getQueryParameter("code");
            editTextPromo.setText(promoCode);
        }
        // An explicit extra wins over the deep-link value because it overwrites both promoCode and
        // the text field.
        Bundle bundle = intent.getExtras();
        if (bundle != null && bundle.getString(EXTRA_PROMO_CODE) != null) {
            promoCode = bundle.getString(EXTRA_PROMO_CODE, null);
            editTextPromo.setText(promoCode);
        }

        // Not logged in: RegisterActivity is started for request 416 and carries the promo code,
        // which may be null, so the code can come back with the result.
        if (!authSession.isLoggedIn()) {
            Intent intentLogin = new Intent(VoucherActivity.this, RegisterActivity.class);
            intentLogin.putExtra("KEY_LOGGED_IN", getClass().getSimpleName());
            intentLogin.putExtra(EXTRA_PROMO_CODE, promoCode);
            startActivityForResult(intentLogin, 416);
        }

        // Forces typed letters to upper case.
        editTextPromo.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the login flow started in onCreate: on success the screen restarts itself
        // through newIntent with the returned code, so the new instance reads it as an extra; any
        // other result just closes the screen.
        if (requestCode == 416) {
            if (resultCode == RESULT_OK) {
                startActivity(newIntent(this, data.getExtras().getString(EXTRA_PROMO_CODE, null)));
                finish();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any popup left over from before the pause, because onPause cancelled its timed
        // dismissal.
        popupMessageView.dismiss(true);
        // bound and serviceConnection are inherited state; the service is bound only when it is
        // not already bound, and onPause unbinds it again.
        if (!bound) {
            bindService(new Intent(this, SpeedTestService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Drops the pending dismissal and close so neither fires while the screen is paused.
        myHandler.removeCallbacks(dismissPopup);
        myHandler.removeCallbacks(closingActivity);

        if (bound) {
            // Clears the service callback before unbinding, and resets bound so the next onResume
            // binds again.
            service.setCallback(null);
            unbindService(serviceConnection);
            bound = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any in-flight redeem call when the screen goes away.
        voucherPresenter.cancelAllRequest();
    }

    @Override
    public void onRefreshTokenSuccess() {
        // After a successful token refresh, retries the redeem with the field's current text.
        String kodePromo = editTextPromo.getText().toString().trim();
        if (!NetUtils.isNetworkAvailable(context)) {
            showPopupMessage(PopupType.ERROR, getString(R.string.oops_kamu_sedang_offline));
        } else {
            voucherPresenter.reedemPromoCode(kodePromo);
            showProgress();
        }
    }

    @Override
    public void onBackPressed() {
        // Opened from a deep link: back starts MainActivity instead of popping this screen.
        if (isDeeplinking) {
            startActivity(MainActivity.newIntent(context));
        } else {
            super.onBackPressed();
            // The exit animation runs only with the default back handling.
            overridePendingTransition(R.anim.activity_anim_stay, R.anim.slide_out_left);
        }
    }

    @OnClick(R.id.button_lanjutkan)
    void lanjutOnClick() {
        // Hides the current popup before validation, so each tap shows only its own message.
        popupMessageView.dismiss(false);
        String kodePromo = editTextPromo.getText().toString().trim();
        // Checks run in order: empty code, then connectivity, then the request; the button is
        // hidden only once a request is sent.
        if (kodePromo.isEmpty()) {
            showPopupMessage(PopupType.ERROR, getString(R.string.promo_warning_harus_diisi));
        } else if (!NetUtils.isNetworkAvailable(context)) {
            showPopupMessage(PopupType.ERROR, getString(R.string.oops_kamu_sedang_offline));
        } else {
            voucherPresenter.reedemPromoCode(kodePromo);
            showProgress();
        }
    }

    @Override
    public void onMenuClicked(int menuId) {

    }

    @Override
    public void onHomeAsUpClicked() {
        onBackPressed();
    }

    @Override
    public void addPromoSuccess(String msg) {
        showPopupMessage(PopupType.PRIMARY, msg);
        showButton();
        // Closes the screen 500 ms after the success popup's 5000 ms timeout, so the popup is gone
        // first.
        myHandler.postDelayed(closingActivity, POPUP_TIMEOUT + 500);
    }

    @Override
    public void addPromoFailed(String msg, int code) {
        // Logs the failure with the current token, the add-promo endpoint path and the status code
        // before the message is shown.
        analyticsManager.logEventServerBusy(new AuthSession(VoucherActivity.this).getToken(), "api/v/promo/add-promo-code", code);
        showPopupMessage(PopupType.ERROR, msg);
        showButton();
    }

    @Override
    public void syncFail() {
        // Failure at the network level: shows a generic busy message, because there is no server
        // text to show.
        showPopupMessage(PopupType.ERROR, getString(R.string.server_kami_sedang_sibuk));
        showButton();
    }

    /**
     * Initialize
     */
    private void initialize() {
        customToolbar.setTitle(R.string.title_activity_promo);
        customToolbar.setDisplayHomeAsUpEnabled(true);
        customToolbar.setOnClickToolbarListener(this);

        // Whenever the popup is dismissed, by any route, its pending timed dismissal is dropped.
        popupMessageView.setOnDismissListener(new PopupMessageView.OnDismissListener() {
            @Override
            public void onDismiss() {
                myHandler.removeCallbacks(dismissPopup);
            }
        });
    }

    /**
     * Show progressbar, hide button
     */
    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        buttonLanjutkan.setVisibility(View.GONE);
    }

    /**
     * show button, hide progressbar
     */
    private void showButton() {
        progressBar.setVisibility(View.GONE);
        buttonLanjutkan.setVisibility(View.VISIBLE);
    }

    /**
     * show popup
     */
    private void showPopupMessage(PopupType type, String msg) {
        // remove delayed execution of dismissing popup message
        myHandler.removeCallbacks(dismissPopup);

        // Each type maps to one PopupMessageView style, and DEFAULT uses the plain message.
        switch (type) {
            case PRIMARY:
                popupMessageView.showPrimaryMessage(msg, true);
                break;
            case ERROR:
                popupMessageView.showErrorMessage(msg, true);
                break;
            default:
                popupMessageView.showMessage(msg, true);
                break;
        }

        // Because any earlier timer was removed above, the new message stays up for the full
        // POPUP_TIMEOUT and is not closed on an older schedule.
        myHandler.postDelayed(dismissPopup, POPUP_TIMEOUT);
    }

    @Override
    public void showPopUpPoorConnection(String msg) {
        // Unlike showPopupMessage, this posts no dismissal timer.
        popupMessageView.showPoorNetwork(msg, true);
    }

    @Override
    public void hidePopUpMessage() {
        popupMessageView.dismiss(true);
    }
}
