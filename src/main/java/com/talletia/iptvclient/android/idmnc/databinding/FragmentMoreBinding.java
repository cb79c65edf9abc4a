/*
 * Gives typed access to the views of the fragment_more layout so callers need no lookups of their
 * own. A caller either inflates the layout with one of the two inflate methods or passes an
 * already inflated root to bind. Both paths end in bind, which finds each required child by id,
 * wraps the two included toolbars in their own bindings, and passes everything to the private
 * constructor. If any required child is missing, bind throws instead of returning a partial
 * binding, so every public field of a returned instance is non-null. An instance holds nothing
 * beyond these final references.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.custom.customviews.PopupMessageView;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the one view
 * tree it was built from; a new tree needs a new call to bind or inflate.
 */
public final class FragmentMoreBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the given root to ConstraintLayout, so the layout's
   * top element must be of that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding built by AuthToolbarBinding.bind rather than a raw View, so the
   * included toolbar's children are reached through this object.
   */
  @NonNull
  public final AuthToolbarBinding authToolbar;

  @NonNull
  public final Button btnBuyPackage;

  @NonNull
  public final Button btnGift;

  @NonNull
  public final Button btnPlayCampaign;

  @NonNull
  public final Button btnRedeemReferral;

  @NonNull
  public final Button btnReferFriend;

  @NonNull
  public final CardView cardViewCampaign;

  @NonNull
  public final CardView cardViewPromo;

  @NonNull
  public final CardView cvEuroProgram;

  /**
   * Like authToolbar, but for the default_toolbar include, wrapped by MoreToolbarBinding.
   */
  @NonNull
  public final MoreToolbarBinding defaultToolbar;

  @NonNull
  public final EditText etReferralCode;

  @NonNull
  public final FrameLayout frameToolbar;

  @NonNull
  public final ImageView ivCampaign;

  @NonNull
  public final ImageView ivPromo;

  @NonNull
  public final ImageView ivUeroProgram;

  @NonNull
  public final LinearLayout linearActionEbook;

  @NonNull
  public final LinearLayout linearActionMore;

  @NonNull
  public final LinearLayout linearActionMylist;

  @NonNull
  public final LinearLayout linearActionPackage;

  @NonNull
  public final LinearLayout linearActionPaytv;

  @NonNull
  public final LinearLayout linearActionSetting;

  @NonNull
  public final LinearLayout linearActionSyncSubscription;

  @NonNull
  public final LinearLayout linearEtPromo;

  @NonNull
  public final LinearLayout linearListMenu;

  /**
   * Typed as CardView despite its name, matching the CardView lookup of linear_referral in bind,
   * so LinearLayout methods are not available on it.
   */
  @NonNull
  public final CardView linearReferral;

  @NonNull
  public final LinearLayout linearTextReferral;

  @NonNull
  public final ConstraintLayout lytInfoPackage;

  @NonNull
  public final ConstraintLayout lytPlayCampaign;

  @NonNull
  public final PopupMessageView popupMessageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NegativeScenarioView scenarioView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvCampaignDesc;

  @NonNull
  public final TextView tvPackagePeriode;

  @NonNull
  public final TextView tvPromo;

  @NonNull
  public final TextView tvRefCodeDesc;

  @NonNull
  public final TextView tvTitleRedeem;

  @NonNull
  public final TextView tvTitleReferral;

  @NonNull
  public final TextView tvVersion;

  /**
   * Typed only as View, so nothing narrower is available on it without a cast.
   */
  @NonNull
  public final View view1;

  private FragmentMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuthToolbarBinding authToolbar, @NonNull Button btnBuyPackage,
      @NonNull Button btnGift, @NonNull Button btnPlayCampaign, @NonNull Button btnRedeemReferral,
      @NonNull Button btnReferFriend, @NonNull CardView cardViewCampaign,
      @NonNull CardView cardViewPromo, @NonNull CardView cvEuroProgram,
      @NonNull MoreToolbarBinding defaultToolbar, @NonNull EditText etReferralCode,
      @NonNull FrameLayout frameToolbar, @NonNull ImageView ivCampaign, @NonNull ImageView ivPromo,
      @NonNull ImageView ivUeroProgram, @NonNull LinearLayout linearActionEbook,
      @NonNull LinearLayout linearActionMore, @NonNull LinearLayout linearActionMylist,
      @NonNull LinearLayout linearActionPackage, @NonNull LinearLayout linearActionPaytv,
      @NonNull LinearLayout linearActionSetting, @NonNull LinearLayout linearActionSyncSubscription,
      @NonNull LinearLayout linearEtPromo, @NonNull LinearLayout linearListMenu,
      @NonNull CardView linearReferral, @NonNull LinearLayout linearTextReferral,
      @NonNull ConstraintLayout lytInfoPackage, @NonNull ConstraintLayout lytPlayCampaign,
      @NonNull PopupMessageView popupMessageView, @NonNull ProgressBar progressBar,
      @NonNull NegativeScenarioView scenarioView, @NonNull ScrollView scrollView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvCampaignDesc,
      @NonNull TextView tvPackagePeriode, @NonNull TextView tvPromo,
      @NonNull TextView tvRefCodeDesc, @NonNull TextView tvTitleRedeem,
      @NonNull TextView tvTitleReferral, @NonNull TextView tvVersion, @NonNull View view1) {
    this.rootView = rootView;
    this.authToolbar = authToolbar;
    this.btnBuyPackage = btnBuyPackage;
    this.btnGift = btnGift;
    this.btnPlayCampaign = btnPlayCampaign;
    this.btnRedeemReferral = btnRedeemReferral;
    this.btnReferFriend = btnReferFriend;
    this.cardViewCampaign = cardViewCampaign;
    this.cardViewPromo = cardViewPromo;
    this.cvEuroProgram = cvEuroProgram;
    this.defaultToolbar = defaultToolbar;
    this.etReferralCode = etReferralCode;
    this.frameToolbar = frameToolbar;
    this.ivCampaign = ivCampaign;
    this.ivPromo = ivPromo;
    this.ivUeroProgram = ivUeroProgram;
    this.linearActionEbook = linearActionEbook;
    this.linearActionMore = linearActionMore;
    this.linearActionMylist = linearActionMylist;
    this.linearActionPackage = linearActionPackage;
    this.linearActionPaytv = linearActionPaytv;
    this.linearActionSetting = linearActionSetting;
    this.linearActionSyncSubscription = linearActionSyncSubscription;
    this.linearEtPromo = linearEtPromo;
    this.linearListMenu = linearListMenu;
    this.linearReferral = linearReferral;
    this.linearTextReferral = linearTextReferral;
    this.lytInfoPackage = lytInfoPackage;
    this.lytPlayCampaign = lytPlayCampaign;
    this.popupMessageView = popupMessageView;
    this.progressBar = progressBar;
    this.scenarioView = scenarioView;
    this.scrollView = scrollView;
    this.swipeRefresh = swipeRefresh;
    this.tvCampaignDesc = tvCampaignDesc;
    this.tvPackagePeriode = tvPackagePeriode;
    this.tvPromo = tvPromo;
    this.tvRefCodeDesc = tvRefCodeDesc;
    this.tvTitleRedeem = tvTitleRedeem;
    this.tvTitleReferral = tvTitleReferral;
    this.tvVersion = tvVersion;
    this.view1 = view1;
  }

  /**
   * Returns the root passed to bind, narrowed from the View that ViewBinding declares so callers
   * need no cast.
   */
  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout params from the XML are
   * not resolved against any container; the three-argument form takes a parent when one is known.
   */
  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, so that inflate returns the layout's own root
    // and not the parent; the parent, when given, is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // The lookups run after any attach, so if bind throws for a missing child, the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Inflates nothing, so it also works on a view inflated elsewhere. Each result is held in a
   * local until all lookups succeed. Because findChildViewById is generic, each assignment to a
   * typed local also casts, so a view with the right id but another class throws
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id kept for the error message.
    int id;
    // The successful path returns from inside this labeled block, so the code after it runs only
    // after a break, never on success.
    missingId: {
      id = R.id.auth_toolbar;
      View authToolbar = ViewBindings.findChildViewById(rootView, id);
      if (authToolbar == null) {
        break missingId;
      }
      // The found include is wrapped in its own binding type right away, and that object, not the
      // raw View, is what the constructor receives.
      AuthToolbarBinding binding_authToolbar = AuthToolbarBinding.bind(authToolbar);

      id = R.id.btn_buy_package;
      Button btnBuyPackage = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyPackage == null) {
        break missingId;
      }

      id = R.id.btn_gift;
      Button btnGift = ViewBindings.findChildViewById(rootView, id);
      if (btnGift == null) {
        break missingId;
      }

      id = R.id.btn_play_campaign;
      Button btnPlayCampaign = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayCampaign == null) {
        break missingId;
      }

      id = R.id.btn_redeem_referral;
      Button btnRedeemReferral = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeemReferral == null) {
        break missingId;
      }

      id = R.id.btn_refer_friend;
      Button btnReferFriend = ViewBindings.findChildViewById(rootView, id);
      if (btnReferFriend == null) {
        break missingId;
      }

      id = R.id.card_view_campaign;
      CardView cardViewCampaign = ViewBindings.findChildViewById(rootView, id);
      if (cardViewCampaign == null) {
        break missingId;
      }

      id = R.id.card_view_promo;
      CardView cardViewPromo = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPromo == null) {
        break missingId;
      }

      id = R.id.cv_euro_program;
      CardView cvEuroProgram = ViewBindings.findChildViewById(rootView, id);
      if (cvEuroProgram == null) {
        break missingId;
      }

      id = R.id.default_toolbar;
      View defaultToolbar = ViewBindings.findChildViewById(rootView, id);
      if (defaultToolbar == null) {
        break missingId;
      }
      // Same wrapping as for auth_toolbar, using MoreToolbarBinding for the default_toolbar
      // include.
      MoreToolbarBinding binding_defaultToolbar = MoreToolbarBinding.bind(defaultToolbar);

      id = R.id.et_referral_code;
      EditText etReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (etReferralCode == null) {
        break missingId;
      }

      id = R.id.frame_toolbar;
      FrameLayout frameToolbar = ViewBindings.findChildViewById(rootView, id);
      if (frameToolbar == null) {
        break missingId;
      }

      id = R.id.iv_campaign;
      ImageView ivCampaign = ViewBindings.findChildViewById(rootView, id);
      if (ivCampaign == null) {
        break missingId;
      }

      id = R.id.iv_promo;
      ImageView ivPromo = ViewBindings.findChildViewById(rootView, id);
      if (ivPromo == null) {
        break missingId;
      }

      id = R.id.iv_uero_program;
      ImageView ivUeroProgram = ViewBindings.findChildViewById(rootView, id);
      if (ivUeroProgram == null) {
        break missingId;
      }

      id = R.id.linear_action_ebook;
      LinearLayout linearActionEbook = ViewBindings.findChildViewById(rootView, id);
      if (linearActionEbook == null) {
        break missingId;
      }

      id = R.id.linear_action_more;
      LinearLayout linearActionMore = ViewBindings.findChildViewById(rootView, id);
      if (linearActionMore == null) {
        break missingId;
      }

      id = R.id.linear_action_mylist;
      LinearLayout linearActionMylist = ViewBindings.findChildViewById(rootView, id);
      if (linearActionMylist == null) {
        break missingId;
      }

      id = R.id.linear_action_package;
      LinearLayout linearActionPackage = ViewBindings.findChildViewById(rootView, id);
      if (linearActionPackage == null) {
        break missingId;
      }

      id = R.id.linear_action_paytv;
      LinearLayout linearActionPaytv = ViewBindings.findChildViewById(rootView, id);
      if (linearActionPaytv == null) {
        break missingId;
      }

      id = R.id.linear_action_setting;
      LinearLayout linearActionSetting = ViewBindings.findChildViewById(rootView, id);
      if (linearActionSetting == null) {
        break missingId;
      }

      id = R.id.linear_action_sync_subscription;
      LinearLayout linearActionSyncSubscription = ViewBindings.findChildViewById(rootView, id);
      if (linearActionSyncSubscription == null) {
        break missingId;
      }

      id = R.id.linear_et_promo;
      LinearLayout linearEtPromo = ViewBindings.findChildViewById(rootView, id);
      if (linearEtPromo == null) {
        break missingId;
      }

      id = R.id.linear_list_menu;
      LinearLayout linearListMenu = ViewBindings.findChildViewById(rootView, id);
      if (linearListMenu == null) {
        break missingId;
      }

      id = R.id.linear_referral;
      CardView linearReferral = ViewBindings.findChildViewById(rootView, id);
      if (linearReferral == null) {
        break missingId;
      }

      id = R.id.linear_text_referral;
      LinearLayout linearTextReferral = ViewBindings.findChildViewById(rootView, id);
      if (linearTextReferral == null) {
        break missingId;
      }

      id = R.id.lyt_info_package;
      ConstraintLayout lytInfoPackage = ViewBindings.findChildViewById(rootView, id);
      if (lytInfoPackage == null) {
        break missingId;
      }

      id = R.id.lyt_play_campaign;
      ConstraintLayout lytPlayCampaign = ViewBindings.findChildViewById(rootView, id);
      if (lytPlayCampaign == null) {
        break missingId;
      }

      id = R.id.popup_message_view;
      PopupMessageView popupMessageView = ViewBindings.findChildViewById(rootView, id);
      if (popupMessageView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scenario_view;
      NegativeScenarioView scenarioView = ViewBindings.findChildViewById(rootView, id);
      if (scenarioView == null) {
        break missingId;
      }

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

      id = R.id.tv_campaign_desc;
      TextView tvCampaignDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCampaignDesc == null) {
        break missingId;
      }

      id = R.id.tv_package_periode;
      TextView tvPackagePeriode = ViewBindings.findChildViewById(rootView, id);
      if (tvPackagePeriode == null) {
        break missingId;
      }

      id = R.id.tv_promo;
      TextView tvPromo = ViewBindings.findChildViewById(rootView, id);
      if (tvPromo == null) {
        break missingId;
      }

      id = R.id.tv_ref_code_desc;
      TextView tvRefCodeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRefCodeDesc == null) {
        break missingId;
      }

      id = R.id.tv_title_redeem;
      TextView tvTitleRedeem = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRedeem == null) {
        break missingId;
      }

      id = R.id.tv_title_referral;
      TextView tvTitleReferral = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleReferral == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Last required lookup; getting past this check means every child was found.
      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The cast of rootView is checked only at run time, so a root of another class throws
      // ClassCastException here, after every child was already found.
      return new FragmentMoreBinding((ConstraintLayout) rootView, binding_authToolbar,
          btnBuyPackage, btnGift, btnPlayCampaign, btnRedeemReferral, btnReferFriend,
          cardViewCampaign, cardViewPromo, cvEuroProgram, binding_defaultToolbar, etReferralCode,
          frameToolbar, ivCampaign, ivPromo, ivUeroProgram, linearActionEbook, linearActionMore,
          linearActionMylist, linearActionPackage, linearActionPaytv, linearActionSetting,
          linearActionSyncSubscription, linearEtPromo, linearListMenu, linearReferral,
          linearTextReferral, lytInfoPackage, lytPlayCampaign, popupMessageView, progressBar,
          scenarioView, scrollView, swipeRefresh, tvCampaignDesc, tvPackagePeriode, tvPromo,
          tvRefCodeDesc, tvTitleRedeem, tvTitleReferral, tvVersion, view1);
    }
    // Reached only through a break, with id holding the first missing view's id. For example, if
    // btn_gift were absent, auth_toolbar and btn_buy_package would be found, id would be set to
    // R.id.btn_gift, the null check would break, and getResourceName would return a name in
    // package:type/entry form ending in id/btn_gift.
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing view ends in a NullPointerException whose message is the fixed prefix followed
    // by that resource name, and no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
