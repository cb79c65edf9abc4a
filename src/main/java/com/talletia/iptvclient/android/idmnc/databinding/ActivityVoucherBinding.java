/*
 * Holds typed references to the activity_voucher layout, whose root is a RelativeLayout, so
 * callers use fields instead of findViewById. The root element doubles as activityPromo, so only
 * five children are actually searched for by ID. bind stops at the first missing child and reports
 * it by name; otherwise the private constructor stores all the references.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.custom.customviews.PopupMessageView;

public final class ActivityVoucherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView; it is exposed under this separate name.
   */
  @NonNull
  public final RelativeLayout activityPromo;

  @NonNull
  public final Button buttonLanjutkan;

  @NonNull
  public final EditText editTextPromo;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final PopupMessageView popupMessageView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only bind calls this, so callers can rely on every field being set.
   */
  private ActivityVoucherBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityPromo, @NonNull Button buttonLanjutkan,
      @NonNull EditText editTextPromo, @NonNull LinearLayout linearLayout,
      @NonNull PopupMessageView popupMessageView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.activityPromo = activityPromo;
    this.buttonLanjutkan = buttonLanjutkan;
    this.editTextPromo = editTextPromo;
    this.linearLayout = linearLayout;
    this.popupMessageView = popupMessageView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root, not the parent, is what gets bound; attaching
    // happens explicitly below.
    View root = inflater.inflate(R.layout.activity_voucher, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoucherBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    // A failed lookup breaks out with id holding the missing view's ID; success returns from
    // within the block.
    missingId: {
      // Taken from the root itself with no lookup or null check, since the root view is already
      // known to exist.
      RelativeLayout activityPromo = (RelativeLayout) rootView;

      id = R.id.button_lanjutkan;
      Button buttonLanjutkan = ViewBindings.findChildViewById(rootView, id);
      if (buttonLanjutkan == null) {
        break missingId;
      }

      id = R.id.edit_text_promo;
      EditText editTextPromo = ViewBindings.findChildViewById(rootView, id);
      if (editTextPromo == null) {
        break missingId;
      }

      // Lookups only search below the root, so these IDs must belong to descendants, not to the
      // root element.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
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

      // Passes the root twice, once as rootView and once as activityPromo, so both fields end up
      // holding the same object.
      return new ActivityVoucherBinding((RelativeLayout) rootView, activityPromo, buttonLanjutkan,
          editTextPromo, linearLayout, popupMessageView, progressBar);
    }
    // Builds a message from the resource name of the last ID tried, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
