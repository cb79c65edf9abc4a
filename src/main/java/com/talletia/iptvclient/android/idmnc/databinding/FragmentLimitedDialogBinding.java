/*
 * Binds the views of the fragment_limited_dialog layout to typed, non-null fields so callers can
 * reach them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or passes an already inflated root straight to bind.
 * bind looks up seventeen child views by id in a fixed order and builds the object only when all
 * of them are present. The first missing view stops the lookup and becomes an exception naming
 * that id. The root must be a RelativeLayout, since bind casts it, and getRoot hands that same
 * view back.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class FragmentLimitedDialogBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as RelativeLayout, the
   * type bind casts the root to.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Most controls come in a plain and a Premium-suffixed pair (cancel and ok buttons, popup
   * content, image, box, title, description), while cvLimitedViewPremium, tvAlreadyDone and
   * tvUpdatePackageStatus have no twin.
   */
  @NonNull
  public final Button btnConfirmCancel;

  @NonNull
  public final Button btnConfirmCancelPremium;

  @NonNull
  public final Button btnConfirmOke;

  @NonNull
  public final Button btnConfirmOkePremium;

  @NonNull
  public final ConstraintLayout clPopupContent;

  @NonNull
  public final ConstraintLayout clPopupContentPremium;

  @NonNull
  public final CardView cvLimitedViewPremium;

  @NonNull
  public final ImageView ivLimitedView;

  @NonNull
  public final ImageView ivLimitedViewPremium;

  @NonNull
  public final ConstraintLayout layoutBoxLimited;

  @NonNull
  public final ConstraintLayout layoutBoxLimitedPremium;

  @NonNull
  public final TextView tvAlreadyDone;

  @NonNull
  public final TextView tvDescriptionLimited;

  @NonNull
  public final TextView tvDescriptionLimitedPremium;

  @NonNull
  public final TextView tvTitleLimited;

  @NonNull
  public final TextView tvTitleLimitedPremium;

  @NonNull
  public final TextView tvUpdatePackageStatus;

  /**
   * Private, so the only way to get an instance is through bind, which passes every argument only
   * after checking it is non-null.
   */
  private FragmentLimitedDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnConfirmCancel, @NonNull Button btnConfirmCancelPremium,
      @NonNull Button btnConfirmOke, @NonNull Button btnConfirmOkePremium,
      @NonNull ConstraintLayout clPopupContent, @NonNull ConstraintLayout clPopupContentPremium,
      @NonNull CardView cvLimitedViewPremium, @NonNull ImageView ivLimitedView,
      @NonNull ImageView ivLimitedViewPremium, @NonNull ConstraintLayout layoutBoxLimited,
      @NonNull ConstraintLayout layoutBoxLimitedPremium, @NonNull TextView tvAlreadyDone,
      @NonNull TextView tvDescriptionLimited, @NonNull TextView tvDescriptionLimitedPremium,
      @NonNull TextView tvTitleLimited, @NonNull TextView tvTitleLimitedPremium,
      @NonNull TextView tvUpdatePackageStatus) {
    this.rootView = rootView;
    this.btnConfirmCancel = btnConfirmCancel;
    this.btnConfirmCancelPremium = btnConfirmCancelPremium;
    this.btnConfirmOke = btnConfirmOke;
    this.btnConfirmOkePremium = btnConfirmOkePremium;
    this.clPopupContent = clPopupContent;
    this.clPopupContentPremium = clPopupContentPremium;
    this.cvLimitedViewPremium = cvLimitedViewPremium;
    this.ivLimitedView = ivLimitedView;
    this.ivLimitedViewPremium = ivLimitedViewPremium;
    this.layoutBoxLimited = layoutBoxLimited;
    this.layoutBoxLimitedPremium = layoutBoxLimitedPremium;
    this.tvAlreadyDone = tvAlreadyDone;
    this.tvDescriptionLimited = tvDescriptionLimited;
    this.tvDescriptionLimitedPremium = tvDescriptionLimitedPremium;
    this.tvTitleLimited = tvTitleLimited;
    this.tvTitleLimitedPremium = tvTitleLimitedPremium;
    this.tvUpdatePackageStatus = tvUpdatePackageStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLimitedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached; the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLimitedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it; attaching is
    // never left to the inflater and is done below through addView when attachToParent asks for
    // it.
    View root = inflater.inflate(R.layout.fragment_limited_dialog, parent, false);
    // With attachToParent true and parent null, addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a layout lacking any required id fails
    // here after it may already sit in the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentLimitedDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below; only the
    // path where every view is found returns from inside it.
    missingId: {
      // Lookups run in this fixed order, so the reported id is the earliest missing one: if
      // btn_confirm_oke and tv_titleLimited were both absent, id would hold btn_confirm_oke when
      // its break runs, because the two cancel buttons before it were found.
      id = R.id.btn_confirm_cancel;
      Button btnConfirmCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm_cancelPremium;
      Button btnConfirmCancelPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmCancelPremium == null) {
        break missingId;
      }

      id = R.id.btn_confirm_oke;
      Button btnConfirmOke = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmOke == null) {
        break missingId;
      }

      id = R.id.btn_confirm_okePremium;
      Button btnConfirmOkePremium = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmOkePremium == null) {
        break missingId;
      }

      id = R.id.cl_popupContent;
      ConstraintLayout clPopupContent = ViewBindings.findChildViewById(rootView, id);
      if (clPopupContent == null) {
        break missingId;
      }

      id = R.id.cl_popupContentPremium;
      ConstraintLayout clPopupContentPremium = ViewBindings.findChildViewById(rootView, id);
      if (clPopupContentPremium == null) {
        break missingId;
      }

      id = R.id.cv_limitedViewPremium;
      CardView cvLimitedViewPremium = ViewBindings.findChildViewById(rootView, id);
      if (cvLimitedViewPremium == null) {
        break missingId;
      }

      id = R.id.iv_limitedView;
      ImageView ivLimitedView = ViewBindings.findChildViewById(rootView, id);
      if (ivLimitedView == null) {
        break missingId;
      }

      id = R.id.iv_limitedViewPremium;
      ImageView ivLimitedViewPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivLimitedViewPremium == null) {
        break missingId;
      }

      id = R.id.layoutBoxLimited;
      ConstraintLayout layoutBoxLimited = ViewBindings.findChildViewById(rootView, id);
      if (layoutBoxLimited == null) {
        break missingId;
      }

      id = R.id.layoutBoxLimitedPremium;
      ConstraintLayout layoutBoxLimitedPremium = ViewBindings.findChildViewById(rootView, id);
      if (layoutBoxLimitedPremium == null) {
        break missingId;
      }

      id = R.id.tv_already_done;
      TextView tvAlreadyDone = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyDone == null) {
        break missingId;
      }

      id = R.id.tv_descriptionLimited;
      TextView tvDescriptionLimited = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionLimited == null) {
        break missingId;
      }

      id = R.id.tv_descriptionLimitedPremium;
      TextView tvDescriptionLimitedPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionLimitedPremium == null) {
        break missingId;
      }

      id = R.id.tv_titleLimited;
      TextView tvTitleLimited = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLimited == null) {
        break missingId;
      }

      id = R.id.tv_titleLimitedPremium;
      TextView tvTitleLimitedPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLimitedPremium == null) {
        break missingId;
      }

      id = R.id.tv_update_package_status;
      TextView tvUpdatePackageStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatePackageStatus == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; a root of any other type would
      // throw ClassCastException here even after every lookup succeeded.
      return new FragmentLimitedDialogBinding((RelativeLayout) rootView, btnConfirmCancel,
          btnConfirmCancelPremium, btnConfirmOke, btnConfirmOkePremium, clPopupContent,
          clPopupContentPremium, cvLimitedViewPremium, ivLimitedView, ivLimitedViewPremium,
          layoutBoxLimited, layoutBoxLimitedPremium, tvAlreadyDone, tvDescriptionLimited,
          tvDescriptionLimitedPremium, tvTitleLimited, tvTitleLimitedPremium, tvUpdatePackageStatus
          );
    }
    // getResourceName turns the numeric id left by the failed lookup into its package:type/entry
    // name, so the message names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
