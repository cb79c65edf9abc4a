/*
 * Gives typed access to the views of the pay-TV layout. inflate builds the activity_paytv tree and
 * bind looks up its children by id. Views are split into two kinds. A required view ends bind with
 * a NullPointerException naming the first absent id. An optional view is looked up without a check
 * and is stored as null when the inflated tree lacks it. The root is exposed both through getRoot
 * and as activityPaytv, and the toolbar include is wrapped in DefaultToolbarBinding. Callers must
 * null-check every field marked @Nullable before use.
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView;

public final class ActivityPaytvBinding implements ViewBinding {
  /**
   * Same object as activityPaytv; bind casts the given root to RelativeLayout for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not found by id: bind assigns the root itself here, so it is never null once bind returns.
   */
  @NonNull
  public final RelativeLayout activityPaytv;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ProgressBar btnProgressBar;

  @NonNull
  public final TextView btnRegisterPaytv;

  @NonNull
  public final Button btnSambungkan;

  @NonNull
  public final Spinner chooseOperator;

  /**
   * Null when the inflated tree has no view with this id; bind never fails because of it.
   */
  @Nullable
  public final ConstraintLayout connectedLayout;

  /**
   * A nested binding for the included toolbar, created from the view under the default_toolbar id.
   */
  @NonNull
  public final DefaultToolbarBinding defaultToolbar;

  @NonNull
  public final EditText editNoPelanggan;

  @NonNull
  public final ConstraintLayout formLayout;

  @NonNull
  public final ImageView ivBarcode;

  @Nullable
  public final ImageView ivHut;

  @Nullable
  public final ImageView ivPosterHut;

  @NonNull
  public final LinearLayout layoutBtnConnect;

  @NonNull
  public final RelativeLayout layoutBtnSambungkan;

  @NonNull
  public final RelativeLayout layoutConnectBarcode;

  @NonNull
  public final LinearLayout layoutContinue;

  @Nullable
  public final LinearLayout layoutIdPel;

  @NonNull
  public final ScrollView layoutPayTv;

  @NonNull
  public final LinearLayout layoutPayTvRegistration;

  @Nullable
  public final LinearLayout layoutRefCode;

  @Nullable
  public final ConstraintLayout layoutShowCode;

  @NonNull
  public final PopupMessageView popupMessageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NegativeScenarioView scenarioView;

  @Nullable
  public final Button showCode;

  @Nullable
  public final TextView textDescription;

  @Nullable
  public final TextView textIdpel;

  @NonNull
  public final TextView tvConnectDescription;

  @NonNull
  public final TextView tvConnectId;

  @Nullable
  public final TextView tvNoReferralCode;

  @Nullable
  public final TextView tvReferralCode;

  @Nullable
  public final TextView tvReferralCodeDescription;

  private ActivityPaytvBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityPaytv, @NonNull AppBarLayout appBar,
      @NonNull ProgressBar btnProgressBar, @NonNull TextView btnRegisterPaytv,
      @NonNull Button btnSambungkan, @NonNull Spinner chooseOperator,
      @Nullable ConstraintLayout connectedLayout, @NonNull DefaultToolbarBinding defaultToolbar,
      @NonNull EditText editNoPelanggan, @NonNull ConstraintLayout formLayout,
      @NonNull ImageView ivBarcode, @Nullable ImageView ivHut, @Nullable ImageView ivPosterHut,
      @NonNull LinearLayout layoutBtnConnect, @NonNull RelativeLayout layoutBtnSambungkan,
      @NonNull RelativeLayout layoutConnectBarcode, @NonNull LinearLayout layoutContinue,
      @Nullable LinearLayout layoutIdPel, @NonNull ScrollView layoutPayTv,
      @NonNull LinearLayout layoutPayTvRegistration, @Nullable LinearLayout layoutRefCode,
      @Nullable ConstraintLayout layoutShowCode, @NonNull PopupMessageView popupMessageView,
      @NonNull ProgressBar progressBar, @NonNull NegativeScenarioView scenarioView,
      @Nullable Button showCode, @Nullable TextView textDescription, @Nullable TextView textIdpel,
      @NonNull TextView tvConnectDescription, @NonNull TextView tvConnectId,
      @Nullable TextView tvNoReferralCode, @Nullable TextView tvReferralCode,
      @Nullable TextView tvReferralCodeDescription) {
    this.rootView = rootView;
    this.activityPaytv = activityPaytv;
    this.appBar = appBar;
    this.btnProgressBar = btnProgressBar;
    this.btnRegisterPaytv = btnRegisterPaytv;
    this.btnSambungkan = btnSambungkan;
    this.chooseOperator = chooseOperator;
    this.connectedLayout = connectedLayout;
    this.defaultToolbar = defaultToolbar;
    this.editNoPelanggan = editNoPelanggan;
    this.formLayout = formLayout;
    this.ivBarcode = ivBarcode;
    this.ivHut = ivHut;
    this.ivPosterHut = ivPosterHut;
    this.layoutBtnConnect = layoutBtnConnect;
    this.layoutBtnSambungkan = layoutBtnSambungkan;
    this.layoutConnectBarcode = layoutConnectBarcode;
    this.layoutContinue = layoutContinue;
    this.layoutIdPel = layoutIdPel;
    this.layoutPayTv = layoutPayTv;
    this.layoutPayTvRegistration = layoutPayTvRegistration;
    this.layoutRefCode = layoutRefCode;
    this.layoutShowCode = layoutShowCode;
    this.popupMessageView = popupMessageView;
    this.progressBar = progressBar;
    this.scenarioView = scenarioView;
    this.showCode = showCode;
    this.textDescription = textDescription;
    this.textIdpel = textIdpel;
    this.tvConnectDescription = tvConnectDescription;
    this.tvConnectId = tvConnectId;
    this.tvNoReferralCode = tvNoReferralCode;
    this.tvReferralCode = tvReferralCode;
    this.tvReferralCodeDescription = tvReferralCodeDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaytvBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root stays detached and gets no parent-built LayoutParams, so the
    // caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaytvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies LayoutParams and the addView
    // below does the attach.
    View root = inflater.inflate(R.layout.activity_paytv, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaytvBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root needs no lookup and cannot be missing. If it is not a RelativeLayout, this throws
      // ClassCastException before any child is searched, which is earlier than the other bindings'
      // final cast.
      RelativeLayout activityPaytv = (RelativeLayout) rootView;

      // id is set before each required lookup, so after a break it holds the id of the absent
      // view.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      // A break skips every later lookup, both required and optional, so only the first missing
      // required id is reported.
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_progress_bar;
      ProgressBar btnProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (btnProgressBar == null) {
        break missingId;
      }

      id = R.id.btn_register_paytv;
      TextView btnRegisterPaytv = ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterPaytv == null) {
        break missingId;
      }

      id = R.id.btn_sambungkan;
      Button btnSambungkan = ViewBindings.findChildViewById(rootView, id);
      if (btnSambungkan == null) {
        break missingId;
      }

      id = R.id.choose_operator;
      Spinner chooseOperator = ViewBindings.findChildViewById(rootView, id);
      if (chooseOperator == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      ConstraintLayout connectedLayout = ViewBindings.findChildViewById(rootView, R.id.connected_layout);

      // The optional lookup above passes its id directly and leaves id unchanged, so an optional
      // view can never appear in the error message.
      id = R.id.default_toolbar;
      View defaultToolbar = ViewBindings.findChildViewById(rootView, id);
      if (defaultToolbar == null) {
        break missingId;
      }
      // Built before the remaining lookups, so it exists even if a later required view is missing.
      DefaultToolbarBinding binding_defaultToolbar = DefaultToolbarBinding.bind(defaultToolbar);

      id = R.id.edit_no_pelanggan;
      EditText editNoPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (editNoPelanggan == null) {
        break missingId;
      }

      id = R.id.form_layout;
      ConstraintLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.iv_barcode;
      ImageView ivBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ivBarcode == null) {
        break missingId;
      }

      // ivHut and ivPosterHut are optional: their ids bypass id, and a null result is kept instead
      // of breaking out.
      ImageView ivHut = ViewBindings.findChildViewById(rootView, R.id.iv_hut);

      ImageView ivPosterHut = ViewBindings.findChildViewById(rootView, R.id.iv_poster_hut);

      id = R.id.layout_btn_connect;
      LinearLayout layoutBtnConnect = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnConnect == null) {
        break missingId;
      }

      id = R.id.layout_btn_sambungkan;
      RelativeLayout layoutBtnSambungkan = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnSambungkan == null) {
        break missingId;
      }

      id = R.id.layout_connect_barcode;
      RelativeLayout layoutConnectBarcode = ViewBindings.findChildViewById(rootView, id);
      if (layoutConnectBarcode == null) {
        break missingId;
      }

      id = R.id.layout_continue;
      LinearLayout layoutContinue = ViewBindings.findChildViewById(rootView, id);
      if (layoutContinue == null) {
        break missingId;
      }

      // Optional; stored as null when absent, with no effect on the required checks that follow.
      LinearLayout layoutIdPel = ViewBindings.findChildViewById(rootView, R.id.layoutIdPel);

      id = R.id.layout_pay_tv;
      ScrollView layoutPayTv = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayTv == null) {
        break missingId;
      }

      id = R.id.layout_pay_tv_registration;
      LinearLayout layoutPayTvRegistration = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayTvRegistration == null) {
        break missingId;
      }

      // The referral-code and show-code containers are optional, like the referral-code text views
      // further down. Each is looked up on its own, so any combination of them may be null.
      LinearLayout layoutRefCode = ViewBindings.findChildViewById(rootView, R.id.layout_ref_code);

      ConstraintLayout layoutShowCode = ViewBindings.findChildViewById(rootView, R.id.layout_show_code);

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

      // Optional; when absent, showCode is null, so any listener setup on it must be guarded.
      Button showCode = ViewBindings.findChildViewById(rootView, R.id.showCode);

      TextView textDescription = ViewBindings.findChildViewById(rootView, R.id.text_description);

      TextView textIdpel = ViewBindings.findChildViewById(rootView, R.id.text_idpel);

      id = R.id.tv_connect_description;
      TextView tvConnectDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectDescription == null) {
        break missingId;
      }

      id = R.id.tv_connect_id;
      TextView tvConnectId = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectId == null) {
        break missingId;
      }

      TextView tvNoReferralCode = ViewBindings.findChildViewById(rootView, R.id.tv_no_referral_code);

      TextView tvReferralCode = ViewBindings.findChildViewById(rootView, R.id.tv_referral_code);

      // This is the last optional lookup, so by this point every required view has already passed
      // its null check.
      TextView tvReferralCodeDescription = ViewBindings.findChildViewById(rootView,
          R.id.tv_referral_code_description);

      // The first two arguments are the same root object, passed once as the binding root and once
      // as the activityPaytv field.
      return new ActivityPaytvBinding((RelativeLayout) rootView, activityPaytv, appBar,
          btnProgressBar, btnRegisterPaytv, btnSambungkan, chooseOperator, connectedLayout,
          binding_defaultToolbar, editNoPelanggan, formLayout, ivBarcode, ivHut, ivPosterHut,
          layoutBtnConnect, layoutBtnSambungkan, layoutConnectBarcode, layoutContinue, layoutIdPel,
          layoutPayTv, layoutPayTvRegistration, layoutRefCode, layoutShowCode, popupMessageView,
          progressBar, scenarioView, showCode, textDescription, textIdpel, tvConnectDescription,
          tvConnectId, tvNoReferralCode, tvReferralCode, tvReferralCodeDescription);
    }
    // Example: if form_layout is absent, the break happens right after id was set to it, and the
    // message names form_layout's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
