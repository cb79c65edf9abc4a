/*
 * Binds the item_list_tvod layout: a gradient view, a poster image and two text views inside a
 * ConstraintLayout root, which also serves as cardviewTvod. inflate creates the tree and passes
 * the root to bind. bind checks bg_gradient, image_poster, textView4 and tv_price in that order,
 * takes cardviewTvod straight from the root, and throws naming the first missing id. The holder
 * therefore carries two fields, rootView and cardviewTvod, that point to the same view.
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

public final class ItemListTvodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain View, since the gradient has no widget-specific API that the code here uses.
   */
  @NonNull
  public final View bgGradient;

  /**
   * The same object as rootView, so changes made through cardviewTvod apply to the view returned
   * by getRoot.
   */
  @NonNull
  public final ConstraintLayout cardviewTvod;

  @NonNull
  public final ImageView imagePoster;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvPrice;

  private ItemListTvodBinding(@NonNull ConstraintLayout rootView, @NonNull View bgGradient,
      @NonNull ConstraintLayout cardviewTvod, @NonNull ImageView imagePoster,
      @NonNull TextView textView4, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.bgGradient = bgGradient;
    this.cardviewTvod = cardviewTvod;
    this.imagePoster = imagePoster;
    this.textView4 = textView4;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListTvodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params until a caller supplies
    // them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListTvodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means inflate returns the tvod item rather than parent; addView then attaches it and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_list_tvod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListTvodBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bg_gradient;
      View bgGradient = ViewBindings.findChildViewById(rootView, id);
      if (bgGradient == null) {
        break missingId;
      }

      // No lookup: the root is itself the card, so id is not changed here. No break can follow
      // this step, so the stale bg_gradient id is never reported for it.
      ConstraintLayout cardviewTvod = (ConstraintLayout) rootView;

      id = R.id.image_poster;
      ImageView imagePoster = ViewBindings.findChildViewById(rootView, id);
      if (imagePoster == null) {
        break missingId;
      }

      // If textView4 is missing, the lookups for bg_gradient and image_poster have already
      // succeeded, and the message names textView4.
      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Both the first and third arguments are the same root cast to ConstraintLayout; a root of
      // another type throws ClassCastException at the first cast.
      return new ItemListTvodBinding((ConstraintLayout) rootView, bgGradient, cardviewTvod,
          imagePoster, textView4, tvPrice);
    }
    // Reached only from a break, with id naming the view that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
