/*
 * Binds the preference card layout, a CardView root containing an image and a title text, into
 * typed final fields. crPref and the root are the same card. inflate builds the views from
 * item_holder_pref_normal and passes the root to bind, which looks up the two children and throws
 * with the id's resource name if one is absent.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class ItemHolderPrefNormalBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the same CardView object that getRoot returns, not a separate child view.
   */
  @NonNull
  public final CardView crPref;

  @NonNull
  public final ImageView ivPref;

  @NonNull
  public final TextView tvTitlePref;

  private ItemHolderPrefNormalBinding(@NonNull CardView rootView, @NonNull CardView crPref,
      @NonNull ImageView ivPref, @NonNull TextView tvTitlePref) {
    this.rootView = rootView;
    this.crPref = crPref;
    this.ivPref = ivPref;
    this.tvTitlePref = tvTitlePref;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderPrefNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderPrefNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params unless attachToParent is true. Attachment then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_holder_pref_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderPrefNormalBinding bind(@NonNull View rootView) {

    int id;
    missingId: {
      // findChildViewById does not match the root itself, so the card is taken by casting the
      // root. This cannot fail the null check, but a non-CardView root throws ClassCastException.
      CardView crPref = (CardView) rootView;

      id = R.id.iv_pref;
      ImageView ivPref = ViewBindings.findChildViewById(rootView, id);
      if (ivPref == null) {
        break missingId;
      }

      id = R.id.tv_title_pref;
      TextView tvTitlePref = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePref == null) {
        break missingId;
      }

      // rootView and crPref receive the same object through two casts of rootView.
      return new ItemHolderPrefNormalBinding((CardView) rootView, crPref, ivPref, tvTitlePref);
    }
    // Only iv_pref or tv_title_pref can be reported here, because the card itself has no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
