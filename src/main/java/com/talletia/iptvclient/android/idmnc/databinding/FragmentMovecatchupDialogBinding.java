/*
 * Wraps the fragment_movecatchup_dialog layout and holds a typed reference to each of its
 * seventeen looked-up child views, plus the RelativeLayout root. Callers get an instance from
 * inflate, which inflates the layout and passes it to bind, or they call bind directly on a view
 * that is already inflated. bind resolves every child in a fixed order. It either builds the
 * binding with all of them or throws, so no instance exists with an empty field. Most views come
 * as a plain and a Premium variant. cvLimitedViewPremium, tvAlreadyDone and tvUpdatePackageStatus
 * have no counterpart.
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

public final class FragmentMovecatchupDialogBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. It is typed as RelativeLayout because bind
   * casts the inflated root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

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

  private FragmentMovecatchupDialogBinding(@NonNull RelativeLayout rootView,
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

  /**
   * Returns the same view that was passed to bind, so it is the top of the inflated layout and not
   * the parent it may have been added to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has no container to build layout params from, so layout
   * attributes on the layout's root element are dropped.
   */
  @NonNull
  public static FragmentMovecatchupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMovecatchupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return parent instead of this layout's root, so the
    // view is added by hand below. parent is still passed so the root gets layout params that
    // match it.
    View root = inflater.inflate(R.layout.fragment_movecatchup_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing child throws only after the view has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMovecatchupDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the error.
    int id;
    // Lookups run one at a time in field order and stop at the first null. If several views are
    // missing, only the first in this order is reported.
    missingId: {
      // Each assignment to id comes before its lookup, so at a break id names exactly the view
      // that failed. For example, if only tv_already_done is absent, the eleven lookups before it
      // succeed, the twelfth returns null, and the error names tv_already_done.
      id = R.id.btn_confirm_cancel;
      // findChildViewById searches the children of rootView for this id and yields null when none
      // has it, which is the case tested next.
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

      // Reached only when all seventeen lookups succeeded. The cast throws ClassCastException if
      // the view given to bind is not a RelativeLayout.
      return new FragmentMovecatchupDialogBinding((RelativeLayout) rootView, btnConfirmCancel,
          btnConfirmCancelPremium, btnConfirmOke, btnConfirmOkePremium, clPopupContent,
          clPopupContentPremium, cvLimitedViewPremium, ivLimitedView, ivLimitedViewPremium,
          layoutBoxLimited, layoutBoxLimitedPremium, tvAlreadyDone, tvDescriptionLimited,
          tvDescriptionLimitedPremium, tvTitleLimited, tvTitleLimitedPremium,
          tvUpdatePackageStatus);
    }
    // getResourceName turns the numeric id left by the failed lookup into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here with the resolved name points at the absent view, instead of the failure
    // showing up later as a null field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
