/*
 * Hosts the potong pulsa purchase flow. It first shows FormPhoneNumberFragment; when that fragment
 * reports products, it stores the phone number and replaces the form with a PaketPulsaFragment
 * list. Choosing a product opens a confirmation dialog whose yes button sends the purchase through
 * BuyProductPresenter under a cancellable progress dialog. After a completed purchase, the user's
 * bundle is reloaded, a non-null bundle is saved to AuthSession, and the activity finishes with
 * PAYMENT_SUCCESS. Cancelling the wait or destroying the activity cancels the purchase call.
 */
package com.talletia.iptvclient.android.idmnc.mvp.payment.potongpulsa;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity;
import com.talletia.iptvclient.android.idmnc.custom.customviews.ConfirmationDialog;
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomToolbar;
import com.talletia.iptvclient.android.idmnc.custom.customviews.PopupMessageView;
import com.talletia.iptvclient.android.idmnc.firebase.analytics.analyticsv1.AnalyticsManager;
import com.talletia.iptvclient.android.idmnc.firebase.analytics.analyticsv2.AnalyticsManagerV2;
import com.talletia.iptvclient.android.idmnc.helpers.ActivityUtils;
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper;
import com.talletia.iptvclient.android.idmnc.helpers.NetUtils;
import com.talletia.iptvclient.android.idmnc.models.ContentBundle;
import com.talletia.iptvclient.android.idmnc.models.Product;
import com.talletia.iptvclient.android.idmnc.mvp.payment.PaketPulsaFragment;
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession;
import com.talletia.iptvclient.android.idmnc.service.SpeedTestService;

public class PotongPulsaActivity extends BaseAppCompatActivity implements
        CustomToolbar.OnClickToolbarListener,
        FormPhoneNumberFragment.OnFormPhoneNumberListener,
        PaketPulsaFragment.OnProductSelectedListener,
        IBuyProductView,
        DialogInterface.OnCancelListener {

    @BindView(R.id.custom_toolbar)
    CustomToolbar customToolbar;

    /**
     * Result code set before finishing after a successful purchase and bundle reload, so callers
     * can compare the activity result against it.
     */
    public static final int PAYMENT_SUCCESS = 11;

    private ProgressDialog progressDialog;
    private AuthSession authSession;
    private Context context;
    private BuyProductPresenter buyProductPresenter;
    /**
     * Set in onProductSelected; onRefreshTokenSuccess reads it to repeat the purchase, so it
     * relies on a product having been chosen first.
     */
    private Product product;
    /**
     * Filled by onProductSuccess from the form fragment; the purchase call and the success
     * analytics both use this copy.
     */
    private String phoneNumber = "";
    private Handler myHandler = new Handler();
    private AnalyticsManagerV2 analyticsManager;

    @BindView(R.id.popup_message_view)
    PopupMessageView popupMessageView;
    /**
     * Hides the popup when run through myHandler. Pending runs are removed in onPause, when the
     * popup is dismissed and after an offline error.
     */
    private Runnable dismissPopup = new Runnable() {
        @Override
        public void run() {
            popupMessageView.dismiss(true);
        }
    };

    public static Intent newIntent(Context context) {
        return new Intent(context, PotongPulsaActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_potong_pulsa);

        // Binding needs the layout set above; initialize and the presenter callbacks use the bound
        // toolbar and popup.
        ButterKnife.bind(this);

        context = this;
        authSession = new AuthSession(context);
        buyProductPresenter = new BuyProductPresenter(authSession.getToken(), this, LocaleHelper.getLanguage(context));
        setPresenter(buyProductPresenter);
        analyticsManager = new AnalyticsManagerV2(this);

        initialize();
        // Pairs the slide-up entry with the slide-down exit applied in finish.
        overridePendingTransition(R.anim.activity_anim_slide_up, R.anim.activity_anim_stay);
    }

    @Override
    protected void onResume() {
        super.onResume();

        popupMessageView.dismiss(true);

        // bound is an inherited flag, checked so that a resume does not bind again while a
        // connection is still held.
        if (!bound) {
            Intent intent = new Intent(this, SpeedTestService.class);
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        myHandler.removeCallbacks(dismissPopup);

        if (bound) {
            // Clears the service callback before unbinding, then resets bound so the next onResume
            // binds again.
            service.setCallback(null);
            unbindService(serviceConnection);
            bound = false;
        }
    }

    @Override
    public void onHomeAsUpClicked() {
        finish();
    }

    @Override
    public void onProductSelected(final Product product) {
        this.product = product;
        ConfirmationDialog confirmationDialog = new ConfirmationDialog(context);
        // The three values fill the buy_package format in this order: period value, period unit,
        // price.
        confirmationDialog.setInformationConfirmation(String.format(getResources().getString(R.string.buy_package),
                product.getPeriode().getValue(),
                product.getPeriode().getUnit(),
                product.getPrice()));
        confirmationDialog.setConfirmationYaAtauTidak(new ConfirmationDialog.OnClickConfirmationYaAtauTidak() {
            @Override
            public void onConfirmationYa() {
                if (NetUtils.isNetworkAvailable(context)) {
                    // Uses the phoneNumber stored by onProductSuccess rather than reading the form
                    // again.
                    buyProductPresenter.buyProduct(product.getId(), phoneNumber);
                    // The progress dialog is cancellable, so backing out of it reaches onCancel,
                    // which cancels this purchase call.
                    showProgressDialog(getString(R.string.please_wait));
                } else {
                    popupMessageView.showErrorMessage(getString(R.string.oops_kamu_sedang_offline), true);
                    myHandler.removeCallbacks(dismissPopup);
                }
            }

            @Override
            public void onConfirmationTidak() {

            }

            @Override
            public void onBackPressed() {

            }
        });
        confirmationDialog.show();
    }

    @Override
    public void continueCodaPayment(String redirectUrl) {
        ActivityUtils.openCustomTab(this, redirectUrl);
        dismissProgressDialog();
    }

    @Override
    public void onBuyProductCompleted(String message) {
        // Success analytics use the v1 manager with the phone number, while failures below use the
        // v2 server-busy event.
        AnalyticsManager.getInstance().logEventPackageSuccess(this, phoneNumber);

        dismissProgressDialog();

        ConfirmationDialog confirmationDialog = new ConfirmationDialog(context);
        confirmationDialog.setInformationConfirmation(message);
        // The dialog cannot be cancelled and its back handler is empty, so OK is the only way on,
        // and OK starts the bundle reload.
        confirmationDialog.setCancelable(false);
        confirmationDialog.setConfirmationYa(getString(R.string.dialog_ok), new ConfirmationDialog.OnClickConfirmationHanyaYa() {
            @Override
            public void onConfirmationYa() {
                // The same progress dialog covers the reload; its result arrives in
                // onLoadUserBundleSuccess or syncFail.
                showProgressDialog(getResources().getString(R.string.please_wait));
                buyProductPresenter.onLoadUserBundle();
            }

            @Override
            public void onBackPressed() {

            }
        });
        confirmationDialog.show();
    }

    @Override
    public void onBuyProductFailed(String message, int responseCode) {
        // Reached both for a purchase the server rejected, with the server's status code, and for
        // a non-2xx HTTP reply, with the HTTP code.
        dismissProgressDialog();

        // The presenter passes no endpoint, so the purchase path is given here as a literal for
        // the server-busy event.
        analyticsManager.logEventServerBusy(authSession.getToken(), "api/v/potong-pulsa/buy",
                responseCode);

        ConfirmationDialog confirmationDialog = new ConfirmationDialog(context);
        confirmationDialog.setInformationConfirmation(message);
        // OK has no action of its own, so the product list stays on screen for another choice.
        confirmationDialog.setConfirmationYa(getString(R.string.dialog_ok), new ConfirmationDialog.OnClickConfirmationHanyaYa() {
            @Override
            public void onConfirmationYa() {

            }

            @Override
            public void onBackPressed() {

            }
        });
        confirmationDialog.show();
    }

    @Override
    public void onLoadUserBundleSuccess(ContentBundle bundle) {
        dismissProgressDialog();
        // A null bundle only dismisses the progress dialog: nothing is saved, no result is set,
        // and the activity stays open.
        if (bundle != null) {
            authSession.saveBundle(bundle.getCatchupBundle(),
                    bundle.getContentBundle());
            // The caller sees PAYMENT_SUCCESS only after both the catch-up and content bundles
            // have been saved.
            setResult(PAYMENT_SUCCESS);
            finish();
        }
    }

    @Override
    public void syncFail() {
        // Covers purchase transport failures and every bundle-reload failure; no retry is started.
        dismissProgressDialog();
        showNotificationNegatifMessage(this, getString(R.string.server_kami_sedang_sibuk));
    }

    @Override
    public void onProductSuccess(String phoneNumber, Product[] products) {
        // Clears any error left on the form before the form is swapped out.
        popupMessageView.dismiss(true);
        // Stores the number for the purchase step, because the form fragment is replaced below.
        this.phoneNumber = phoneNumber;
        customToolbar.setTitle(getResources().getString(R.string.pilih_paket));
        PaketPulsaFragment paketPulsaFragment =
                PaketPulsaFragment.newInstance(PaketPulsaFragment.PAYMENT_TYPE.POTONG_PULSA, products);
        paketPulsaFragment.setOnProductSelectedListener(this);
        // Replacing, rather than adding, removes the form fragment from the container.
        ActivityUtils.replaceFragment(getSupportFragmentManager(),
                paketPulsaFragment, R.id.container_potong_pulsa);
    }

    private void initialize() {
        setCustomToolbar();
        // Dismissing the popup also removes any pending dismissPopup run.
        popupMessageView.setOnDismissListener(new PopupMessageView.OnDismissListener() {
            @Override
            public void onDismiss() {
                myHandler.removeCallbacks(dismissPopup);
            }
        });
        // A single ProgressDialog instance is reused for every wait in this activity.
        progressDialog = new ProgressDialog(context, R.style.AppTheme_ProgressDialog);
        FormPhoneNumberFragment formPhoneNumberFragment = FormPhoneNumberFragment.newInstance();
        formPhoneNumberFragment.setOnFormPhoneNumberListener(this);
        ActivityUtils.addFragment(getSupportFragmentManager(), formPhoneNumberFragment, R.id.container_potong_pulsa);
    }

    private void setCustomToolbar() {
        customToolbar.setTitle(getResources().getString(R.string.potong_pulsa));
        customToolbar.setDisplayHomeAsUpEnabled(true);
        customToolbar.setOnClickToolbarListener(this);
    }

    private void showProgressDialog(String message) {
        // Cancelable, with this activity as cancel listener, so a back press during the wait
        // reaches onCancel.
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(this);
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    private void dismissProgressDialog() {
        // The isShowing guard makes this harmless when several callbacks dismiss in turn or
        // nothing is showing.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cancelling the Retrofit call makes the presenter's onFailure run, which reports through
        // syncFail.
        if (buyProductPresenter != null) {
            buyProductPresenter.cancelAllRequest();
        }
    }


    @Override
    public void finish() {
        // The exit animation is applied after super.finish, so it covers both up navigation and
        // the finish after a successful payment.
        super.finish();
        overridePendingTransition(R.anim.activity_anim_stay, R.anim.activity_anim_slide_down);
    }

    @Override
    public void onRefreshTokenSuccess() {
        // Repeats the purchase for the stored product and number once the token is refreshed, with
        // the same offline handling as the confirmation dialog.
        if (NetUtils.isNetworkAvailable(context)) {
            buyProductPresenter.buyProduct(product.getId(), phoneNumber);
            showProgressDialog(getString(R.string.please_wait));
        } else {
            popupMessageView.showErrorMessage(getString(R.string.oops_kamu_sedang_offline), true);
            myHandler.removeCallbacks(dismissPopup);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels any in-flight purchase call when the activity is destroyed, null-checking the
        // presenter as onCancel does.
        if (buyProductPresenter != null) {
            buyProductPresenter.cancelAllRequest();
        }
    }

    @Override
    public void showPopUpPoorConnection(String message) {
        popupMessageView.showPoorNetwork(message, true);
    }

    @Override
    public void hidePopUpMessage() {
        popupMessageView.dismiss(true);
    }

    @Override
    public void onMenuClicked(int menuId) {

    }

    @Override
    public void onInvalidToken() {
        // Reached through the form fragment's listener interface; sends the user to login.
        startActivityLogin();
    }
}
