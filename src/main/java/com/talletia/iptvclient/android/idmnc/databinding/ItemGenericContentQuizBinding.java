/*
 * Gives typed access to the seven required children of the item_generic_content_quiz layout: two
 * Buttons, a CardView, two ImageViews, a nested ConstraintLayout and a TextView. Inflating runs
 * through bind. bind looks the children up one at a time and stops at the first absent one,
 * throwing with that ID's resource name. Only when all seven are found does the private
 * constructor run. That constructor stores each view once in a final field.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class ItemGenericContentQuizBinding implements ViewBinding {
  /**
   * Root of the layout. It is distinct from lytPlayCampaign, which is a ConstraintLayout nested
   * below it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Button with ID btn_gift.
   */
  @NonNull
  public final Button btnGift;

  @NonNull
  public final Button btnPlayCampaign;

  /**
   * A CardView from androidx.cardview, found by ID card_view_campaign.
   */
  @NonNull
  public final CardView cardViewCampaign;

  @NonNull
  public final ImageView ivCampaign;

  @NonNull
  public final ImageView ivClose;

  /**
   * A ConstraintLayout child found by ID lyt_play_campaign. It is not the root that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout lytPlayCampaign;

  @NonNull
  public final TextView tvCampaignDesc;

  /**
   * Only bind calls this, and only after all seven views have been found.
   */
  private ItemGenericContentQuizBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGift, @NonNull Button btnPlayCampaign, @NonNull CardView cardViewCampaign,
      @NonNull ImageView ivCampaign, @NonNull ImageView ivClose,
      @NonNull ConstraintLayout lytPlayCampaign, @NonNull TextView tvCampaignDesc) {
    this.rootView = rootView;
    this.btnGift = btnGift;
    this.btnPlayCampaign = btnPlayCampaign;
    this.cardViewCampaign = cardViewCampaign;
    this.ivCampaign = ivCampaign;
    this.ivClose = ivClose;
    this.lytPlayCampaign = lytPlayCampaign;
    this.tvCampaignDesc = tvCampaignDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGenericContentQuizBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGenericContentQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching happens through addView,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_generic_content_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenericContentQuizBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The seven lookups run in this order and stop at the first null. If btn_gift and iv_close
      // are both missing, only btn_gift is reported, and the later children are never searched.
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

      id = R.id.card_view_campaign;
      CardView cardViewCampaign = ViewBindings.findChildViewById(rootView, id);
      if (cardViewCampaign == null) {
        break missingId;
      }

      id = R.id.iv_campaign;
      ImageView ivCampaign = ViewBindings.findChildViewById(rootView, id);
      if (ivCampaign == null) {
        break missingId;
      }

      id = R.id.iv_close;
      // Each lookup's declared type must match the view that carries the ID. For example, an
      // iv_close that is not an ImageView fails on assignment with ClassCastException, not with
      // the missing-view error.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lyt_play_campaign;
      ConstraintLayout lytPlayCampaign = ViewBindings.findChildViewById(rootView, id);
      if (lytPlayCampaign == null) {
        break missingId;
      }

      id = R.id.tv_campaign_desc;
      TextView tvCampaignDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCampaignDesc == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new ItemGenericContentQuizBinding((ConstraintLayout) rootView, btnGift,
          btnPlayCampaign, cardViewCampaign, ivCampaign, ivClose, lytPlayCampaign, tvCampaignDesc);
    }
    // id holds the last ID tried. For example, a missing tv_campaign_desc yields its resource name
    // in package:type/entry form in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
