/*
 * Binds the referral share sheet layout to typed fields. `inflate` builds
 * R.layout.fragment_refer_sheet and passes the root to `bind`. `bind` looks up each child by id,
 * including a Facebook SDK ShareButton and an untyped slider view. The private constructor runs
 * only after every lookup has succeeded. The first id not found, in lookup order, is reported
 * through an exception.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.share.widget.ShareButton;
import com.talletia.iptvclient.android.idmnc.R;

public final class FragmentReferSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ibFacebook;

  @NonNull
  public final ImageButton ibSms;

  @NonNull
  public final ImageButton ibTwitter;

  @NonNull
  public final ImageButton ibWhatsapp;

  @NonNull
  public final LinearLayout linearShareAction;

  @NonNull
  public final ShareButton shareFb;

  @NonNull
  public final View slider;

  @NonNull
  public final TextView tvHowRef;

  @NonNull
  public final TextView tvRefCodeDesc;

  @NonNull
  public final TextView tvRefTnc;

  @NonNull
  public final TextView tvTitleReferral;

  private FragmentReferSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ibFacebook, @NonNull ImageButton ibSms, @NonNull ImageButton ibTwitter,
      @NonNull ImageButton ibWhatsapp, @NonNull LinearLayout linearShareAction,
      @NonNull ShareButton shareFb, @NonNull View slider, @NonNull TextView tvHowRef,
      @NonNull TextView tvRefCodeDesc, @NonNull TextView tvRefTnc,
      @NonNull TextView tvTitleReferral) {
    this.rootView = rootView;
    this.ibFacebook = ibFacebook;
    this.ibSms = ibSms;
    this.ibTwitter = ibTwitter;
    this.ibWhatsapp = ibWhatsapp;
    this.linearShareAction = linearShareAction;
    this.shareFb = shareFb;
    this.slider = slider;
    this.tvHowRef = tvHowRef;
    this.tvRefCodeDesc = tvRefCodeDesc;
    this.tvRefTnc = tvRefTnc;
    this.tvTitleReferral = tvTitleReferral;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root and not the parent. A
    // non-null parent still lends its layout params to the root.
    View root = inflater.inflate(R.layout.fragment_refer_sheet, parent, false);
    // A true flag with a null parent makes `addView` throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break leaves `id` set to the lookup that failed. Falling out of the block therefore
    // always reaches the throw with the right id.
    missingId: {
      id = R.id.ib_facebook;
      ImageButton ibFacebook = ViewBindings.findChildViewById(rootView, id);
      if (ibFacebook == null) {
        break missingId;
      }

      id = R.id.ib_sms;
      ImageButton ibSms = ViewBindings.findChildViewById(rootView, id);
      if (ibSms == null) {
        break missingId;
      }

      id = R.id.ib_twitter;
      ImageButton ibTwitter = ViewBindings.findChildViewById(rootView, id);
      if (ibTwitter == null) {
        break missingId;
      }

      id = R.id.ib_whatsapp;
      ImageButton ibWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (ibWhatsapp == null) {
        break missingId;
      }

      id = R.id.linear_share_action;
      LinearLayout linearShareAction = ViewBindings.findChildViewById(rootView, id);
      if (linearShareAction == null) {
        break missingId;
      }

      // The found view is assigned as a ShareButton. If share_fb names some other view type, this
      // assignment throws a ClassCastException rather than the missing-view error.
      id = R.id.share_fb;
      ShareButton shareFb = ViewBindings.findChildViewById(rootView, id);
      if (shareFb == null) {
        break missingId;
      }

      // Typed as plain View, so any view class under this id is accepted. Only its absence fails.
      id = R.id.slider;
      View slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.tv_how_ref;
      TextView tvHowRef = ViewBindings.findChildViewById(rootView, id);
      if (tvHowRef == null) {
        break missingId;
      }

      id = R.id.tv_ref_code_desc;
      TextView tvRefCodeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRefCodeDesc == null) {
        break missingId;
      }

      id = R.id.tv_ref_tnc;
      TextView tvRefTnc = ViewBindings.findChildViewById(rootView, id);
      if (tvRefTnc == null) {
        break missingId;
      }

      id = R.id.tv_title_referral;
      TextView tvTitleReferral = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleReferral == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or a ClassCastException is
      // thrown.
      return new FragmentReferSheetBinding((ConstraintLayout) rootView, ibFacebook, ibSms,
          ibTwitter, ibWhatsapp, linearShareAction, shareFb, slider, tvHowRef, tvRefCodeDesc,
          tvRefTnc, tvTitleReferral);
    }
    // The resource name, not the raw integer, goes into the message so a missing view can be found
    // in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
