/*
 * Holds typed references to the views of the self-care screen layout so callers can reach them
 * without repeated id lookups. The two inflate methods build the view tree from
 * R.layout.activity_self_care and pass its root to bind. bind looks up each child by id, stops at
 * the first required one that is missing, and otherwise passes them all to the private
 * constructor. An instance therefore comes only from inflate or bind, and its final fields stay
 * fixed to the tree they were found in. Every view field except countDown is non-null, and the
 * included toolbar is reached through its own DefaultToolbarBinding.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.ExpandableTextViewNew;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.custom.customviews.ProfileBadgeSelfcare;
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView;

/**
 * @noinspection ALL
 */
public final class ActivitySelfCareBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, cast to ConstraintLayout at construction; if the layout
   * root is some other type, that cast throws ClassCastException before any instance exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button btnAddOn;

  @NonNull
  public final Button btnAddPackage;

  @NonNull
  public final Button btnCopyVoucherUero;

  @NonNull
  public final Button btnPay;

  /**
   * Declared and looked up as TextView, not Button, despite its prefix, so any TextView subclass
   * placed at btn_status fits this field.
   */
  @NonNull
  public final TextView btnStatus;

  @NonNull
  public final Button btnTopUp;

  /**
   * The only view field that may be null: bind leaves it null when no view with id count_down
   * exists under the root, so every use must check it first.
   */
  @Nullable
  public final TextView countDown;

  @NonNull
  public final CardView cvConnectProgram;

  @NonNull
  public final CardView cvEuroVoucher;

  /**
   * Not a View but a nested binding created by DefaultToolbarBinding.bind on the view with id
   * default_toolbar; the toolbar's children are reached through this object.
   */
  @NonNull
  public final DefaultToolbarBinding defaultToolbar;

  @NonNull
  public final EditText etReferralCode;

  @NonNull
  public final ImageView ivAddOn;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivIconPanah;

  @NonNull
  public final LinearLayout lLUserInfo;

  @NonNull
  public final CardView layoutAddOnNew;

  /**
   * A second ConstraintLayout nested under the root, distinct from rootView, which getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final LinearLayout linearEtConnect;

  @NonNull
  public final LinearLayout linearEtUero;

  @NonNull
  public final LinearLayout linearTextConnect;

  @NonNull
  public final LinearLayout linearTextUero;

  @NonNull
  public final LinearLayout lytVouchers;

  @NonNull
  public final PopupMessageView popupMessageView;

  @NonNull
  public final ProfileBadgeSelfcare profileBagdeSelfcare;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvAddOns;

  @NonNull
  public final RecyclerView rvBanner;

  @NonNull
  public final RecyclerView rvBillingHistory;

  @NonNull
  public final RecyclerView rvCustomerService;

  @NonNull
  public final RecyclerView rvMonthlyBillings;

  @NonNull
  public final RecyclerView rvVoucher;

  @NonNull
  public final NegativeScenarioView scenarioView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvActive;

  @NonNull
  public final TextView tvAddOnTitle;

  @NonNull
  public final TextView tvCodeFour;

  @NonNull
  public final TextView tvCodeOne;

  @NonNull
  public final TextView tvCodeThree;

  @NonNull
  public final TextView tvCodeTwo;

  @NonNull
  public final TextView tvDetailAddOn;

  /**
   * Typed as the custom ExpandableTextViewNew, so the lookup in bind casts to that class; a plain
   * TextView at tv_name would fail with ClassCastException rather than with the missing-view
   * error.
   */
  @NonNull
  public final ExpandableTextViewNew tvName;

  @NonNull
  public final TextView tvRefUeroConnect;

  @NonNull
  public final TextView tvRefUeroDesc;

  @NonNull
  public final TextView tvSeeMore;

  @NonNull
  public final TextView tvSeeMoreBilling;

  @NonNull
  public final TextView tvTitleAddOns;

  @NonNull
  public final TextView tvTitleAddOnsNew;

  @NonNull
  public final TextView tvTitleBilling;

  @NonNull
  public final TextView tvTitleConnect;

  @NonNull
  public final TextView tvTitleCs;

  @NonNull
  public final TextView tvTitleEuro;

  @NonNull
  public final TextView tvTitleMonthly;

  /**
   * Private, so bind is the only way in; the parameters run in the same order as the field
   * declarations. Since many share the type TextView, swapping two arguments in the call from bind
   * would compile and silently put views in the wrong fields.
   */
  private ActivitySelfCareBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull Button btnAddOn, @NonNull Button btnAddPackage, @NonNull Button btnCopyVoucherUero,
      @NonNull Button btnPay, @NonNull TextView btnStatus, @NonNull Button btnTopUp,
      @Nullable TextView countDown, @NonNull CardView cvConnectProgram,
      @NonNull CardView cvEuroVoucher, @NonNull DefaultToolbarBinding defaultToolbar,
      @NonNull EditText etReferralCode, @NonNull ImageView ivAddOn, @NonNull ImageView ivBanner,
      @NonNull ImageView ivIconPanah, @NonNull LinearLayout lLUserInfo,
      @NonNull CardView layoutAddOnNew, @NonNull ConstraintLayout layoutContent,
      @NonNull LinearLayout linearEtConnect, @NonNull LinearLayout linearEtUero,
      @NonNull LinearLayout linearTextConnect, @NonNull LinearLayout linearTextUero,
      @NonNull LinearLayout lytVouchers, @NonNull PopupMessageView popupMessageView,
      @NonNull ProfileBadgeSelfcare profileBagdeSelfcare,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvAddOns,
      @NonNull RecyclerView rvBanner, @NonNull RecyclerView rvBillingHistory,
      @NonNull RecyclerView rvCustomerService, @NonNull RecyclerView rvMonthlyBillings,
      @NonNull RecyclerView rvVoucher, @NonNull NegativeScenarioView scenarioView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvActive,
      @NonNull TextView tvAddOnTitle, @NonNull TextView tvCodeFour, @NonNull TextView tvCodeOne,
      @NonNull TextView tvCodeThree, @NonNull TextView tvCodeTwo, @NonNull TextView tvDetailAddOn,
      @NonNull ExpandableTextViewNew tvName, @NonNull TextView tvRefUeroConnect,
      @NonNull TextView tvRefUeroDesc, @NonNull TextView tvSeeMore,
      @NonNull TextView tvSeeMoreBilling, @NonNull TextView tvTitleAddOns,
      @NonNull TextView tvTitleAddOnsNew, @NonNull TextView tvTitleBilling,
      @NonNull TextView tvTitleConnect, @NonNull TextView tvTitleCs, @NonNull TextView tvTitleEuro,
      @NonNull TextView tvTitleMonthly) {
    // Each assignment stores the reference found in the tree, so changes made through a field act
    // on the live view on screen.
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnAddOn = btnAddOn;
    this.btnAddPackage = btnAddPackage;
    this.btnCopyVoucherUero = btnCopyVoucherUero;
    this.btnPay = btnPay;
    this.btnStatus = btnStatus;
    this.btnTopUp = btnTopUp;
    this.countDown = countDown;
    this.cvConnectProgram = cvConnectProgram;
    this.cvEuroVoucher = cvEuroVoucher;
    this.defaultToolbar = defaultToolbar;
    this.etReferralCode = etReferralCode;
    this.ivAddOn = ivAddOn;
    this.ivBanner = ivBanner;
    this.ivIconPanah = ivIconPanah;
    this.lLUserInfo = lLUserInfo;
    this.layoutAddOnNew = layoutAddOnNew;
    this.layoutContent = layoutContent;
    this.linearEtConnect = linearEtConnect;
    this.linearEtUero = linearEtUero;
    this.linearTextConnect = linearTextConnect;
    this.linearTextUero = linearTextUero;
    this.lytVouchers = lytVouchers;
    this.popupMessageView = popupMessageView;
    this.profileBagdeSelfcare = profileBagdeSelfcare;
    this.progressBar = progressBar;
    this.rvAddOns = rvAddOns;
    this.rvBanner = rvBanner;
    this.rvBillingHistory = rvBillingHistory;
    this.rvCustomerService = rvCustomerService;
    this.rvMonthlyBillings = rvMonthlyBillings;
    this.rvVoucher = rvVoucher;
    this.scenarioView = scenarioView;
    this.swipeRefresh = swipeRefresh;
    this.tvActive = tvActive;
    this.tvAddOnTitle = tvAddOnTitle;
    this.tvCodeFour = tvCodeFour;
    this.tvCodeOne = tvCodeOne;
    this.tvCodeThree = tvCodeThree;
    this.tvCodeTwo = tvCodeTwo;
    this.tvDetailAddOn = tvDetailAddOn;
    this.tvName = tvName;
    this.tvRefUeroConnect = tvRefUeroConnect;
    this.tvRefUeroDesc = tvRefUeroDesc;
    this.tvSeeMore = tvSeeMore;
    this.tvSeeMoreBilling = tvSeeMoreBilling;
    this.tvTitleAddOns = tvTitleAddOns;
    this.tvTitleAddOnsNew = tvTitleAddOnsNew;
    this.tvTitleBilling = tvTitleBilling;
    this.tvTitleConnect = tvTitleConnect;
    this.tvTitleCs = tvTitleCs;
    this.tvTitleEuro = tvTitleEuro;
    this.tvTitleMonthly = tvTitleMonthly;
  }

  /**
   * Satisfies ViewBinding; the result is the outermost view of the layout, the one to show or
   * attach, not the parent passed to inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root without any lookup, so repeated calls cost nothing and always give
    // the same object.
    return rootView;
  }

  /**
   * Shortcut with no parent and no attach, so the root's layout_ attributes are not turned into
   * layout params here; the caller's container sets them when the view is added.
   */
  @NonNull
  public static ActivitySelfCareBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, which skips the addView branch in the
    // three-argument form.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, or the addView call throws
   * NullPointerException.
   */
  @NonNull
  public static ActivitySelfCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater so the returned View is the layout root itself;
    // passing true would return parent instead, and bind would then search parent and try to cast
    // it to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_self_care, parent, false);
    // Attaching is done by hand after inflation so the parent still supplies layout params, yet
    // bind receives the layout root rather than the parent.
    if (attachToParent) {
      // Adds the root as the parent's last child; the view is attached before bind runs, so any
      // lookup failure in bind leaves it already inside parent.
      parent.addView(root);
    }
    // The return value comes entirely from bind, so inflate throws the same missing-view exception
    // that bind does.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout whose descendants hold every required id;
   * ViewBindings.findChildViewById searches below rootView, not rootView itself. The result is
   * either a fully filled binding or an exception, never null.
   */
  @NonNull
  public static ActivitySelfCareBinding bind(@NonNull View rootView) {
    // Each required lookup records its id so a missing view can be reported by name.
    int id;
    // Every break leaves this block, skipping the return and landing on the error path with id
    // still holding the lookup that failed. Checks run top to bottom and stop at the first miss;
    // for example, if btn_pay and tv_active are both absent, only btn_pay is reported.
    missingId: {
      id = R.id.barrier;
      // The generic return type makes the assignment cast to Barrier; a view of another class at
      // this id throws ClassCastException, not the missing-view error.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_add_on;
      Button btnAddOn = ViewBindings.findChildViewById(rootView, id);
      if (btnAddOn == null) {
        break missingId;
      }

      id = R.id.btn_add_package;
      Button btnAddPackage = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPackage == null) {
        break missingId;
      }

      id = R.id.btn_copy_voucher_uero;
      Button btnCopyVoucherUero = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyVoucherUero == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.btn_status;
      TextView btnStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnStatus == null) {
        break missingId;
      }

      id = R.id.btn_top_up;
      Button btnTopUp = ViewBindings.findChildViewById(rootView, id);
      if (btnTopUp == null) {
        break missingId;
      }

      // Optional view: may be absent from some layout variants.
      TextView countDown = ViewBindings.findChildViewById(rootView, R.id.count_down);

      // countDown's lookup never writes id, so a missing count_down cannot end up named in the
      // error; id is set again here before the next required check.
      id = R.id.cv_connect_program;
      CardView cvConnectProgram = ViewBindings.findChildViewById(rootView, id);
      if (cvConnectProgram == null) {
        break missingId;
      }

      id = R.id.cv_euro_voucher;
      CardView cvEuroVoucher = ViewBindings.findChildViewById(rootView, id);
      if (cvEuroVoucher == null) {
        break missingId;
      }

      id = R.id.default_toolbar;
      // Fetched as a plain View because only its presence is tested here; its own children are
      // found by DefaultToolbarBinding.bind on the next line.
      View defaultToolbar = ViewBindings.findChildViewById(rootView, id);
      if (defaultToolbar == null) {
        break missingId;
      }
      // Runs only after the null check above, so bind always receives a non-null view; any failure
      // inside it comes from that method, not from the missingId path here.
      DefaultToolbarBinding binding_defaultToolbar = DefaultToolbarBinding.bind(defaultToolbar);

      id = R.id.et_referral_code;
      EditText etReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (etReferralCode == null) {
        break missingId;
      }

      id = R.id.iv_add_on;
      ImageView ivAddOn = ViewBindings.findChildViewById(rootView, id);
      if (ivAddOn == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.iv_icon_panah;
      ImageView ivIconPanah = ViewBindings.findChildViewById(rootView, id);
      if (ivIconPanah == null) {
        break missingId;
      }

      id = R.id.lL_user_info;
      LinearLayout lLUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (lLUserInfo == null) {
        break missingId;
      }

      id = R.id.layout_add_on_new;
      CardView layoutAddOnNew = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddOnNew == null) {
        break missingId;
      }

      id = R.id.layout_content;
      // Found by id below the root, so this is a nested ConstraintLayout and never the root
      // itself.
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.linear_et_connect;
      LinearLayout linearEtConnect = ViewBindings.findChildViewById(rootView, id);
      if (linearEtConnect == null) {
        break missingId;
      }

      id = R.id.linear_et_uero;
      LinearLayout linearEtUero = ViewBindings.findChildViewById(rootView, id);
      if (linearEtUero == null) {
        break missingId;
      }

      id = R.id.linear_text_connect;
      LinearLayout linearTextConnect = ViewBindings.findChildViewById(rootView, id);
      if (linearTextConnect == null) {
        break missingId;
      }

      id = R.id.linear_text_uero;
      LinearLayout linearTextUero = ViewBindings.findChildViewById(rootView, id);
      if (linearTextUero == null) {
        break missingId;
      }

      id = R.id.lyt_vouchers;
      LinearLayout lytVouchers = ViewBindings.findChildViewById(rootView, id);
      if (lytVouchers == null) {
        break missingId;
      }

      id = R.id.popup_message_view;
      PopupMessageView popupMessageView = ViewBindings.findChildViewById(rootView, id);
      if (popupMessageView == null) {
        break missingId;
      }

      id = R.id.profile_bagde_selfcare;
      // The id and field keep the spelling bagde as it stands in the layout; renaming either side
      // alone makes the constant fail to compile.
      ProfileBadgeSelfcare profileBagdeSelfcare = ViewBindings.findChildViewById(rootView, id);
      if (profileBagdeSelfcare == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_add_ons;
      RecyclerView rvAddOns = ViewBindings.findChildViewById(rootView, id);
      if (rvAddOns == null) {
        break missingId;
      }

      id = R.id.rv_banner;
      RecyclerView rvBanner = ViewBindings.findChildViewById(rootView, id);
      if (rvBanner == null) {
        break missingId;
      }

      id = R.id.rv_billing_history;
      RecyclerView rvBillingHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvBillingHistory == null) {
        break missingId;
      }

      id = R.id.rv_customer_service;
      RecyclerView rvCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (rvCustomerService == null) {
        break missingId;
      }

      id = R.id.rv_monthly_billings;
      RecyclerView rvMonthlyBillings = ViewBindings.findChildViewById(rootView, id);
      if (rvMonthlyBillings == null) {
        break missingId;
      }

      id = R.id.rv_voucher;
      RecyclerView rvVoucher = ViewBindings.findChildViewById(rootView, id);
      if (rvVoucher == null) {
        break missingId;
      }

      id = R.id.scenario_view;
      NegativeScenarioView scenarioView = ViewBindings.findChildViewById(rootView, id);
      if (scenarioView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      // Required like the rest, so a layout variant without swipe_refresh cannot be bound and ends
      // in the exception below.
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_active;
      TextView tvActive = ViewBindings.findChildViewById(rootView, id);
      if (tvActive == null) {
        break missingId;
      }

      id = R.id.tv_add_on_title;
      TextView tvAddOnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddOnTitle == null) {
        break missingId;
      }

      id = R.id.tv_code_four;
      TextView tvCodeFour = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeFour == null) {
        break missingId;
      }

      id = R.id.tv_code_one;
      TextView tvCodeOne = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeOne == null) {
        break missingId;
      }

      id = R.id.tv_code_three;
      TextView tvCodeThree = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeThree == null) {
        break missingId;
      }

      id = R.id.tv_code_two;
      TextView tvCodeTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeTwo == null) {
        break missingId;
      }

      id = R.id.tv_detail_add_on;
      TextView tvDetailAddOn = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailAddOn == null) {
        break missingId;
      }

      id = R.id.tv_name;
      // Same cast rule as tvName's field: the view at tv_name must be an ExpandableTextViewNew or
      // a subclass.
      ExpandableTextViewNew tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_ref_uero_connect;
      TextView tvRefUeroConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvRefUeroConnect == null) {
        break missingId;
      }

      id = R.id.tv_ref_uero_desc;
      TextView tvRefUeroDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRefUeroDesc == null) {
        break missingId;
      }

      id = R.id.tv_see_more;
      TextView tvSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMore == null) {
        break missingId;
      }

      id = R.id.tv_see_more_billing;
      TextView tvSeeMoreBilling = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMoreBilling == null) {
        break missingId;
      }

      id = R.id.tv_title_add_ons;
      TextView tvTitleAddOns = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAddOns == null) {
        break missingId;
      }

      id = R.id.tv_title_add_ons_new;
      TextView tvTitleAddOnsNew = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAddOnsNew == null) {
        break missingId;
      }

      id = R.id.tv_title_billing;
      TextView tvTitleBilling = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBilling == null) {
        break missingId;
      }

      id = R.id.tv_title_connect;
      TextView tvTitleConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleConnect == null) {
        break missingId;
      }

      id = R.id.tv_title_cs;
      TextView tvTitleCs = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCs == null) {
        break missingId;
      }

      id = R.id.tv_title_euro;
      TextView tvTitleEuro = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEuro == null) {
        break missingId;
      }

      id = R.id.tv_title_monthly;
      TextView tvTitleMonthly = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMonthly == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded. The root is cast to ConstraintLayout
      // here, and the argument order must match the constructor exactly, with
      // binding_defaultToolbar passed in place of the raw toolbar view.
      return new ActivitySelfCareBinding((ConstraintLayout) rootView, barrier, btnAddOn,
          btnAddPackage, btnCopyVoucherUero, btnPay, btnStatus, btnTopUp, countDown,
          cvConnectProgram, cvEuroVoucher, binding_defaultToolbar, etReferralCode, ivAddOn, ivBanner,
          ivIconPanah, lLUserInfo, layoutAddOnNew, layoutContent, linearEtConnect, linearEtUero,
          linearTextConnect, linearTextUero, lytVouchers, popupMessageView, profileBagdeSelfcare,
          progressBar, rvAddOns, rvBanner, rvBillingHistory, rvCustomerService, rvMonthlyBillings,
          rvVoucher, scenarioView, swipeRefresh, tvActive, tvAddOnTitle, tvCodeFour, tvCodeOne,
          tvCodeThree, tvCodeTwo, tvDetailAddOn, tvName, tvRefUeroConnect, tvRefUeroDesc,
          tvSeeMore, tvSeeMoreBilling, tvTitleAddOns, tvTitleAddOnsNew, tvTitleBilling,
          tvTitleConnect, tvTitleCs, tvTitleEuro, tvTitleMonthly);
    }
    // Reached only through a break. getResourceName turns the int in id into a package:type/entry
    // string, for example package:id/btn_pay, so the message names the layout id and not a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never get a binding with a required field
    // empty; the message reads "Missing required view with ID: " followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
