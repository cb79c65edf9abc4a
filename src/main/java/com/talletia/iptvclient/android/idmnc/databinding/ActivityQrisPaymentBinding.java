/*
 * Holds typed references to the views of the activity_qris_payment layout, so callers reach them
 * without repeated id lookups. Either inflate overload creates the view tree and passes it to
 * bind. bind looks up each required child id in a fixed order and calls the private constructor
 * only once all sixteen children are found. The toolbar child is wrapped in its own
 * DefaultToolbarBinding instead of being kept as a raw view. A missing child ends binding with a
 * NullPointerException that names that id's resource, and getRoot returns the top-level
 * ConstraintLayout.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView;

public final class ActivityQrisPaymentBinding implements ViewBinding {
  /**
   * The inflated layout's top-level view, kept private and exposed only through getRoot; bind
   * casts the view it receives to ConstraintLayout, so a root of any other type fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirmation;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CardView cvQris;

  /**
   * Binding for the included toolbar layout rather than a raw view, so the toolbar's contents are
   * reached through this object.
   */
  @NonNull
  public final DefaultToolbarBinding defaultToolbar;

  @NonNull
  public final ImageView ivQris;

  @NonNull
  public final CardView layoutPackage;

  @NonNull
  public final LinearLayout layoutQrisDesc;

  @NonNull
  public final PopupMessageView popupMessageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NegativeScenarioView scenarioView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNotif;

  @NonNull
  public final TextView tvPaymentRules;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every parameter;
   * every final field is therefore set once and is non-null afterwards.
   */
  private ActivityQrisPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirmation, @NonNull ConstraintLayout contentLayout,
      @NonNull CardView cvQris, @NonNull DefaultToolbarBinding defaultToolbar,
      @NonNull ImageView ivQris, @NonNull CardView layoutPackage,
      @NonNull LinearLayout layoutQrisDesc, @NonNull PopupMessageView popupMessageView,
      @NonNull ProgressBar progressBar, @NonNull NegativeScenarioView scenarioView,
      @NonNull TextView tvDesc, @NonNull TextView tvNotif, @NonNull TextView tvPaymentRules,
      @NonNull TextView tvPrice, @NonNull TextView tvTimer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirmation = btnConfirmation;
    this.contentLayout = contentLayout;
    this.cvQris = cvQris;
    this.defaultToolbar = defaultToolbar;
    this.ivQris = ivQris;
    this.layoutPackage = layoutPackage;
    this.layoutQrisDesc = layoutQrisDesc;
    this.popupMessageView = popupMessageView;
    this.progressBar = progressBar;
    this.scenarioView = scenarioView;
    this.tvDesc = tvDesc;
    this.tvNotif = tvNotif;
    this.tvPaymentRules = tvPaymentRules;
    this.tvPrice = tvPrice;
    this.tvTimer = tvTimer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must place getRoot() into the view hierarchy itself.
   */
  @NonNull
  public static ActivityQrisPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrisPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching: the parent only supplies the root's layout
    // params, and the root is added by hand below, so bind receives the layout's own root rather
    // than the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.activity_qris_payment, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrisPaymentBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id on exactly the first
    // id not found; for example, if both tv_price and tv_timer are absent, only tv_price is
    // reported, because the search stops there.
    missingId: {
      id = R.id.btn_confirmation;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, and
      // returns null when no descendant has the id.
      Button btnConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmation == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.cv_qris;
      CardView cvQris = ViewBindings.findChildViewById(rootView, id);
      if (cvQris == null) {
        break missingId;
      }

      id = R.id.default_toolbar;
      // Looked up as a plain View because it is an included layout; it is then handed to
      // DefaultToolbarBinding.bind, and only that binding is stored.
      View defaultToolbar = ViewBindings.findChildViewById(rootView, id);
      if (defaultToolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_defaultToolbar = DefaultToolbarBinding.bind(defaultToolbar);

      id = R.id.iv_qris;
      ImageView ivQris = ViewBindings.findChildViewById(rootView, id);
      if (ivQris == null) {
        break missingId;
      }

      id = R.id.layout_package;
      CardView layoutPackage = ViewBindings.findChildViewById(rootView, id);
      if (layoutPackage == null) {
        break missingId;
      }

      id = R.id.layout_qris_desc;
      LinearLayout layoutQrisDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutQrisDesc == null) {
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

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_notif;
      TextView tvNotif = ViewBindings.findChildViewById(rootView, id);
      if (tvNotif == null) {
        break missingId;
      }

      id = R.id.tv_payment_rules;
      TextView tvPaymentRules = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentRules == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the cast to ConstraintLayout is the only
      // check on the root's type and throws ClassCastException for any other root.
      return new ActivityQrisPaymentBinding((ConstraintLayout) rootView, btnConfirmation,
          contentLayout, cvQris, binding_defaultToolbar, ivQris, layoutPackage, layoutQrisDesc,
          popupMessageView, progressBar, scenarioView, tvDesc, tvNotif, tvPaymentRules, tvPrice,
          tvTimer, tvTitle);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, for example
    // ending in id/tv_title when that view is absent, so the message names the view rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Signalled as NullPointerException, not a dedicated type, and no binding object is returned
    // in this case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
