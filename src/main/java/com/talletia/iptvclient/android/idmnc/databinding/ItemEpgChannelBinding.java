/*
 * Holds looked-up references to the views of the item_epg_channel layout: two images, three texts
 * and two inner ConstraintLayouts, with getRoot returning the outer ConstraintLayout. Both inflate
 * overloads build the tree and pass it to bind, which finds each child by id in a fixed order and
 * throws on the first absent one. bind also works on a view inflated elsewhere. The fields are
 * final and are set only by the private constructor.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class ItemEpgChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgIconPlayLive;

  @NonNull
  public final ImageView ivSynopsis;

  @NonNull
  public final ConstraintLayout layoutEpg;

  @NonNull
  public final ConstraintLayout layoutTitleTime;

  @NonNull
  public final TextView tvSynopsis;

  @NonNull
  public final TextView txtTimeEpg;

  @NonNull
  public final TextView txtTitleEpg;

  private ItemEpgChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgIconPlayLive, @NonNull ImageView ivSynopsis,
      @NonNull ConstraintLayout layoutEpg, @NonNull ConstraintLayout layoutTitleTime,
      @NonNull TextView tvSynopsis, @NonNull TextView txtTimeEpg, @NonNull TextView txtTitleEpg) {
    this.rootView = rootView;
    this.imgIconPlayLive = imgIconPlayLive;
    this.ivSynopsis = ivSynopsis;
    this.layoutEpg = layoutEpg;
    this.layoutTitleTime = layoutTitleTime;
    this.tvSynopsis = tvSynopsis;
    this.txtTimeEpg = txtTimeEpg;
    this.txtTitleEpg = txtTitleEpg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpgChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpgChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only supplies layout params and inflate
    // returns the layout's own root for bind. The addView below does the attaching, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_epg_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpgChannelBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to one shared error path. Because id still holds
    // the last id tried, the exception names the missing view.
    missingId: {
      id = R.id.img_icon_play_live;
      ImageView imgIconPlayLive = ViewBindings.findChildViewById(rootView, id);
      if (imgIconPlayLive == null) {
        break missingId;
      }

      id = R.id.iv_synopsis;
      ImageView ivSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (ivSynopsis == null) {
        break missingId;
      }

      id = R.id.layout_epg;
      ConstraintLayout layoutEpg = ViewBindings.findChildViewById(rootView, id);
      if (layoutEpg == null) {
        break missingId;
      }

      id = R.id.layout_title_time;
      ConstraintLayout layoutTitleTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleTime == null) {
        break missingId;
      }

      id = R.id.tv_synopsis;
      TextView tvSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (tvSynopsis == null) {
        break missingId;
      }

      id = R.id.txt_time_epg;
      TextView txtTimeEpg = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeEpg == null) {
        break missingId;
      }

      id = R.id.txt_title_epg;
      TextView txtTitleEpg = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleEpg == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // raises ClassCastException.
      return new ItemEpgChannelBinding((ConstraintLayout) rootView, imgIconPlayLive, ivSynopsis,
          layoutEpg, layoutTitleTime, tvSynopsis, txtTimeEpg, txtTitleEpg);
    }
    // Example: if img_icon_play_live is present but iv_synopsis is absent, id equals
    // R.id.iv_synopsis, and the message ends with its full resource name in package:id/iv_synopsis
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
