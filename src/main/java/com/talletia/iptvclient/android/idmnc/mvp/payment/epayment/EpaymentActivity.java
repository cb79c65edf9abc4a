/*
 * Lets the user choose an e-payment package and pay for it in a browser Custom Tab. The hosted
 * PaketPulsaFragment reports a selection, which is stored in the product field and confirmed
 * through a dialog. If the device is online, the presenter's buyProduct is started with a freshly
 * read token, and a non-cancelable progress dialog waits for the result. Completion closes that
 * dialog, opens the returned URL in a Custom Tab and logs an analytics event. Failure closes the
 * dialog, logs a server-busy event and shows the message. onRefreshTokenSuccess repeats the
 * purchase for the stored product, so a product must already have been selected.
 */
package com.talletia.iptvclient.android.idmnc.mvp.payment.epayment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Browser;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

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

public class EpaymentActivity extends BaseAppCompatActivity
    implements PaketPulsaFragment.OnProductSelectedListener,
    IBuyProductEpaymentView,
    CustomToolbar.OnClickToolbarListener{

  private Context context;
  private ProgressDialog progressDialog;
  private BuyProductEpaymentPresenter buyProductPresenter;
  private Product product;
  private AuthSession authSession;
  private AnalyticsManagerV2 analyticsManager;

  @BindView(R.id.custom_toolbar)
  CustomToolbar customToolbar;
  @BindView(R.id.popup_message_view)
  PopupMessageView mPopupMessageView;

  public static Intent newIntent(Context context){
    return new Intent(context, EpaymentActivity.class);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_epayment);
    ButterKnife.bind(this);

    context = this;
    authSession = new AuthSession(context);
    analyticsManager = new AnalyticsManagerV2(this);
    // The presenter is built with the token current at creation, but each purchase reads the token
    // again from a new AuthSession.
    buyProductPresenter = new BuyProductEpaymentPresenter(authSession.getToken(), this, LocaleHelper.getLanguage(context));
    setPresenter(buyProductPresenter);

    initialize();
    // The same slide-up and stay animation pair is applied again in finish.
    overridePendingTransition(R.anim.activity_anim_slide_up, R.anim.activity_anim_stay);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The bound flag prevents binding twice when the activity resumes while already bound.
    if (!bound) {
      Intent speedTestIntent = new Intent(this, SpeedTestService.class);
      bindService(speedTestIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }
  }

  @Override
  protected void onPause(){
    super.onPause();
    if(bound){
      // The service callback is cleared before unbinding, and bound is reset so the next onResume
      // binds again.
      service.setCallback(null);
      unbindService(serviceConnection);
      bound = false;
    }
  }

  @Override
  public void onRefreshTokenSuccess() {
    // The token is read again here so the retried purchase uses the refreshed one.
    String token = new AuthSession(context).getToken();
    if(NetUtils.isNetworkAvailable(context)){
      // product is the item stored by the latest onProductSelected call.
      buyProductPresenter.buyProduct(token, product.getId());
      showProgressDialog(getString(R.string.please_wait));
    }else{
      mPopupMessageView.showErrorMessage(getString(R.string.oops_kamu_sedang_offline), true);
    }
  }


  @Override
  public void onProductSelected(Product product) {
    // This item is kept so a retry after a token refresh can buy it again.
    this.product = product;

    ConfirmationDialog confirmationDialog = new ConfirmationDialog(context);
    // The buy_package format string receives three arguments in order: the period value, the
    // period unit and the price.
    confirmationDialog.setInformationConfirmation(
            String.format(getResources().getString(R.string.buy_package),
                    product.getPeriode().getValue(),
                    product.getPeriode().getUnit(),
                    product.getPrice()));
    confirmationDialog.setConfirmationYaAtauTidak(new ConfirmationDialog.OnClickConfirmationYaAtauTidak() {
      @Override
      public void onConfirmationYa() {
        String token = new AuthSession(context).getToken();
        // When offline, no request is sent and only the offline popup is shown.
        if (NetUtils.isNetworkAvailable(context)) {
          buyProductPresenter.buyProduct(token, product.getId());
          // The dialog cannot be cancelled by the user and stays open until onBuyProductCompleted
          // or onBuyProductFailed dismisses it.
          showProgressDialog(getString(R.string.please_wait));
        } else {
          mPopupMessageView.showErrorMessage(getString(R.string.oops_kamu_sedang_offline), true);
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
  public void onMenuClicked(int menuItem) {
    //none
  }

  @Override
  public void onBuyProductCompleted(String epaymentUrl) {
    // The progress dialog is closed before the browser tab opens over this activity.
    dismissProgressDialog();

    // start url epayment on custom tab
    String url = epaymentUrl;
    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

    // The Custom Tab toolbar uses the app's dark blue color and shows the page title.
    builder.setToolbarColor(ContextCompat.getColor(this, R.color.dark_blue_tier_1));
    builder.setShowTitle(true);

    CustomTabsIntent customTabsIntent = builder.build();

    Bundle headers = new Bundle();
    headers.putString("header1", "value1");
    headers.putString("header2", "value2");
    // The bundle is attached through Browser.EXTRA_HEADERS as request headers for the launched
    // page.
    customTabsIntent.intent.putExtra(Browser.EXTRA_HEADERS, headers);

    // The URL string comes directly from the server response and is parsed as it arrives.
    customTabsIntent.launchUrl(this, Uri.parse(url));
    AnalyticsManager.getInstance().logEventPackageSuccess(this, "");
  }

  @Override
  public void syncFail() {
    mPopupMessageView.showErrorMessage(getString(R.string.server_kami_sedang_sibuk), true);
  }

  @Override
  public void onBuyProductFailed(String errorMessage, int errorCode) {
    dismissProgressDialog();

    // errorCode is the API status code when the server replied with a failed status, or the HTTP
    // code when the request itself failed.
    analyticsManager.logEventServerBusy(authSession.getToken(), "api/v/epayment/buy", errorCode);

    ConfirmationDialog confirmationDialog = new ConfirmationDialog(context);
    confirmationDialog.setInformationConfirmation(errorMessage);
    // The single OK button and the back action only close the dialog.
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
    // A null bundle is ignored, so any stored bundles stay unchanged.
    if (bundle != null){
      // The catchup and content parts are stored separately in the session.
      authSession.saveBundle(bundle.getCatchupBundle(), bundle.getContentBundle());
    }
  }

  @Override
  public void onHomeAsUpClicked() {
    finish();
  }

  private void initialize() {

    setCustomToolbar();

    // A single progress dialog is created here and reused by every show and dismiss call.
    progressDialog = new ProgressDialog(context, R.style.AppTheme_ProgressDialog);

    // The fragment is created for the EPAYMENT payment type and reports its selection back through
    // onProductSelected.
    PaketPulsaFragment paketPulsaFragment = PaketPulsaFragment.newInstance(PaketPulsaFragment.PAYMENT_TYPE.EPAYMENT);
    paketPulsaFragment.setOnProductSelectedListener(this);

    ActivityUtils.addFragment(getSupportFragmentManager(), paketPulsaFragment, R.id.container_epayment);
  }

  private void setCustomToolbar() {

    customToolbar.setTitle("E-Payment");
    customToolbar.setDisplayHomeAsUpEnabled(true);
    customToolbar.setOnClickToolbarListener(this);
  }

  private void showProgressDialog(String message) {
    progressDialog.setCancelable(false);
    progressDialog.setMessage(message);
    progressDialog.show();
  }

  private void dismissProgressDialog() {
    // The check makes a dismiss call harmless when the dialog is not showing, for example on a
    // failure that follows a failure.
    if (progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
  }

  @Override
  public void finish() {
    super.finish();
    // Every exit goes through this override, including the toolbar's home-up, so all of them get
    // the same exit animation.
    overridePendingTransition(R.anim.activity_anim_slide_up, R.anim.activity_anim_stay);
  }

  @Override
  public void showPopUpPoorConnection(String message) {
    mPopupMessageView.showPoorNetwork(message, true);
  }

  @Override
  public void hidePopUpMessage() {
    mPopupMessageView.dismiss(true);
  }
}
