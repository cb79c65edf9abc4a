/*
 * Binds the views of the activity_new_package_page layout to typed fields, so callers reach them
 * without repeated lookups. A caller either calls inflate, which inflates the layout and passes
 * its root to bind, or calls bind directly on a view already inflated from that layout. bind looks
 * up each required child by ID in a fixed order and wraps the default_toolbar include in its own
 * DefaultToolbarBinding. It builds the instance only once every lookup has succeeded, and
 * otherwise throws instead of returning a partial binding. All fields are final, so one instance
 * reflects exactly one inflated view tree.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.custom.customviews.PopupMessageView;

/**
 * Holds one reference per looked-up view. Each field is set once in the private constructor, so
 * instances can only be obtained through bind or inflate.
 */
public final class ActivityNewPackagePageBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and exposed through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBuyPackage;

  @NonNull
  public final Button btnRedeemVoucher;

  @NonNull
  public final LinearLayout buyVoucher;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CardView cvPremium;

  @NonNull
  public final CardView cvVoucher;

  /**
   * A nested binding rather than a view. bind finds the default_toolbar include as a plain View
   * and then binds it with DefaultToolbarBinding.bind, so the toolbar's own children are reached
   * through this object.
   */
  @NonNull
  public final DefaultToolbarBinding defaultToolbar;

  @NonNull
  public final LinearLayout downloadOnMobile;

  @NonNull
  public final EditText etRedeemVoucher;

  @NonNull
  public final GridView gvVoucher;

  @NonNull
  public final LinearLayout linearEtPromo;

  @NonNull
  public final LinearLayout linearTextPremium;

  @NonNull
  public final LinearLayout linearTextVoucher;

  @NonNull
  public final LinearLayout linearVoucher;

  @NonNull
  public final LinearLayout noAds;

  @NonNull
  public final PopupMessageView popupMessageView;

  @NonNull
  public final LinearLayout premiumContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvTransaction;

  @NonNull
  public final NegativeScenarioView scenarioView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvDescPremium;

  @NonNull
  public final TextView tvPremiumAccountTitle;

  @NonNull
  public final TextView tvRefCodeDesc;

  @NonNull
  public final TextView tvSeeMore;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitlePremium;

  @NonNull
  public final TextView tvTitleReferral;

  @NonNull
  public final TextView tvTitleTransaction;

  @NonNull
  public final TextView txtVoucher;

  @NonNull
  public final LinearLayout visionOriginal;

  @NonNull
  public final CardView whyPremium;

  /**
   * Private so that every instance passes through bind's null checks first. It only stores its
   * arguments and does no lookups of its own.
   */
  private ActivityNewPackagePageBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBuyPackage,
      @NonNull Button btnRedeemVoucher, @NonNull LinearLayout buyVoucher,
      @NonNull ConstraintLayout contentLayout, @NonNull CardView cvPremium,
      @NonNull CardView cvVoucher, @NonNull DefaultToolbarBinding defaultToolbar,
      @NonNull LinearLayout downloadOnMobile, @NonNull EditText etRedeemVoucher,
      @NonNull GridView gvVoucher, @NonNull LinearLayout linearEtPromo,
      @NonNull LinearLayout linearTextPremium, @NonNull LinearLayout linearTextVoucher,
      @NonNull LinearLayout linearVoucher, @NonNull LinearLayout noAds,
      @NonNull PopupMessageView popupMessageView, @NonNull LinearLayout premiumContent,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvTransaction,
      @NonNull NegativeScenarioView scenarioView, @NonNull ScrollView scrollView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvDescPremium,
      @NonNull TextView tvPremiumAccountTitle, @NonNull TextView tvRefCodeDesc,
      @NonNull TextView tvSeeMore, @NonNull TextView tvStatus, @NonNull TextView tvTitlePremium,
      @NonNull TextView tvTitleReferral, @NonNull TextView tvTitleTransaction,
      @NonNull TextView txtVoucher, @NonNull LinearLayout visionOriginal,
      @NonNull CardView whyPremium) {
    this.rootView = rootView;
    this.btnBuyPackage = btnBuyPackage;
    this.btnRedeemVoucher = btnRedeemVoucher;
    this.buyVoucher = buyVoucher;
    this.contentLayout = contentLayout;
    this.cvPremium = cvPremium;
    this.cvVoucher = cvVoucher;
    this.defaultToolbar = defaultToolbar;
    this.downloadOnMobile = downloadOnMobile;
    this.etRedeemVoucher = etRedeemVoucher;
    this.gvVoucher = gvVoucher;
    this.linearEtPromo = linearEtPromo;
    this.linearTextPremium = linearTextPremium;
    this.linearTextVoucher = linearTextVoucher;
    this.linearVoucher = linearVoucher;
    this.noAds = noAds;
    this.popupMessageView = popupMessageView;
    this.premiumContent = premiumContent;
    this.progressBar = progressBar;
    this.rvTransaction = rvTransaction;
    this.scenarioView = scenarioView;
    this.scrollView = scrollView;
    this.swipeRefresh = swipeRefresh;
    this.tvDescPremium = tvDescPremium;
    this.tvPremiumAccountTitle = tvPremiumAccountTitle;
    this.tvRefCodeDesc = tvRefCodeDesc;
    this.tvSeeMore = tvSeeMore;
    this.tvStatus = tvStatus;
    this.tvTitlePremium = tvTitlePremium;
    this.tvTitleReferral = tvTitleReferral;
    this.tvTitleTransaction = tvTitleTransaction;
    this.txtVoucher = txtVoucher;
    this.visionOriginal = visionOriginal;
    this.whyPremium = whyPremium;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewPackagePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false. The root therefore gets no layout
    // parameters from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewPackagePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false here because LayoutInflater would otherwise return parent
    // instead of the layout's own root, and bind needs that root. parent is still passed so the
    // root receives layout parameters generated by it.
    View root = inflater.inflate(R.layout.activity_new_package_page, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewPackagePageBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed, and the error message below reports that ID.
    int id;
    // Each failed lookup breaks out of this block. The return inside it runs only when every
    // lookup has found its view.
    missingId: {
      id = R.id.btn_buy_package;
      // findChildViewById searches the views under rootView, and its result is assigned to the
      // declared type without a check here. A view of a different class under this ID would
      // therefore fail with ClassCastException rather than with the missing-view error.
      Button btnBuyPackage = ViewBindings.findChildViewById(rootView, id);
      // Lookups stop at the first missing view. If btn_buy_package is absent, no later ID is
      // tried, and id still equals R.id.btn_buy_package when the message is built.
      if (btnBuyPackage == null) {
        break missingId;
      }

      id = R.id.btn_redeem_voucher;
      Button btnRedeemVoucher = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeemVoucher == null) {
        break missingId;
      }

      id = R.id.buy_voucher;
      LinearLayout buyVoucher = ViewBindings.findChildViewById(rootView, id);
      if (buyVoucher == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.cv_premium;
      CardView cvPremium = ViewBindings.findChildViewById(rootView, id);
      if (cvPremium == null) {
        break missingId;
      }

      id = R.id.cv_voucher;
      CardView cvVoucher = ViewBindings.findChildViewById(rootView, id);
      if (cvVoucher == null) {
        break missingId;
      }

      id = R.id.default_toolbar;
      // Looked up as a plain View, because only the include's root is needed at this point. Its
      // contents are resolved by DefaultToolbarBinding.bind in the next step.
      View defaultToolbar = ViewBindings.findChildViewById(rootView, id);
      if (defaultToolbar == null) {
        break missingId;
      }
      // The toolbar is bound as soon as its root is found, and the resulting binding, not the
      // View, is what the constructor stores.
      DefaultToolbarBinding binding_defaultToolbar = DefaultToolbarBinding.bind(defaultToolbar);

      id = R.id.download_on_mobile;
      LinearLayout downloadOnMobile = ViewBindings.findChildViewById(rootView, id);
      if (downloadOnMobile == null) {
        break missingId;
      }

      id = R.id.et_redeem_voucher;
      EditText etRedeemVoucher = ViewBindings.findChildViewById(rootView, id);
      if (etRedeemVoucher == null) {
        break missingId;
      }

      id = R.id.gv_voucher;
      GridView gvVoucher = ViewBindings.findChildViewById(rootView, id);
      if (gvVoucher == null) {
        break missingId;
      }

      id = R.id.linear_et_promo;
      LinearLayout linearEtPromo = ViewBindings.findChildViewById(rootView, id);
      if (linearEtPromo == null) {
        break missingId;
      }

      id = R.id.linear_text_premium;
      LinearLayout linearTextPremium = ViewBindings.findChildViewById(rootView, id);
      if (linearTextPremium == null) {
        break missingId;
      }

      id = R.id.linear_text_voucher;
      LinearLayout linearTextVoucher = ViewBindings.findChildViewById(rootView, id);
      if (linearTextVoucher == null) {
        break missingId;
      }

      id = R.id.linear_voucher;
      LinearLayout linearVoucher = ViewBindings.findChildViewById(rootView, id);
      if (linearVoucher == null) {
        break missingId;
      }

      id = R.id.no_ads;
      LinearLayout noAds = ViewBindings.findChildViewById(rootView, id);
      if (noAds == null) {
        break missingId;
      }

      id = R.id.popup_message_view;
      PopupMessageView popupMessageView = ViewBindings.findChildViewById(rootView, id);
      if (popupMessageView == null) {
        break missingId;
      }

      id = R.id.premium_content;
      LinearLayout premiumContent = ViewBindings.findChildViewById(rootView, id);
      if (premiumContent == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_transaction;
      RecyclerView rvTransaction = ViewBindings.findChildViewById(rootView, id);
      if (rvTransaction == null) {
        break missingId;
      }

      id = R.id.scenario_view;
      NegativeScenarioView scenarioView = ViewBindings.findChildViewById(rootView, id);
      if (scenarioView == null) {
        break missingId;
      }

      // This resource ID is scrollView, not snake case like the other IDs. Renaming it in the
      // layout means changing this line as well.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_desc_premium;
      TextView tvDescPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvDescPremium == null) {
        break missingId;
      }

      id = R.id.tv_premium_account_title;
      TextView tvPremiumAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumAccountTitle == null) {
        break missingId;
      }

      id = R.id.tv_ref_code_desc;
      TextView tvRefCodeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRefCodeDesc == null) {
        break missingId;
      }

      id = R.id.tv_see_more;
      TextView tvSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMore == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title_premium;
      TextView tvTitlePremium = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePremium == null) {
        break missingId;
      }

      id = R.id.tv_title_referral;
      TextView tvTitleReferral = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleReferral == null) {
        break missingId;
      }

      id = R.id.tv_title_transaction;
      TextView tvTitleTransaction = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTransaction == null) {
        break missingId;
      }

      id = R.id.txt_voucher;
      TextView txtVoucher = ViewBindings.findChildViewById(rootView, id);
      if (txtVoucher == null) {
        break missingId;
      }

      id = R.id.vision_original;
      LinearLayout visionOriginal = ViewBindings.findChildViewById(rootView, id);
      if (visionOriginal == null) {
        break missingId;
      }

      id = R.id.why_premium;
      CardView whyPremium = ViewBindings.findChildViewById(rootView, id);
      if (whyPremium == null) {
        break missingId;
      }

      // The cast is the only check on the root's own type, and it runs only after every child
      // lookup has succeeded.
      return new ActivityNewPackagePageBinding((ConstraintLayout) rootView, btnBuyPackage,
          btnRedeemVoucher, buyVoucher, contentLayout, cvPremium, cvVoucher, binding_defaultToolbar,
          downloadOnMobile, etRedeemVoucher, gvVoucher, linearEtPromo, linearTextPremium,
          linearTextVoucher, linearVoucher, noAds, popupMessageView, premiumContent, progressBar,
          rvTransaction, scenarioView, scrollView, swipeRefresh, tvDescPremium,
          tvPremiumAccountTitle, tvRefCodeDesc, tvSeeMore, tvStatus, tvTitlePremium,
          tvTitleReferral, tvTitleTransaction, txtVoucher, visionOriginal, whyPremium);
    }
    // Reached only through a break. getResourceName turns the failed numeric ID into its full
    // package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here makes a layout that lacks a required view fail at bind time, rather than later
    // when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
