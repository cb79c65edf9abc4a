/*
 * Binds the item_generic_content_euro layout, whose root is a CardView, to a single ImageView
 * found by id. bind takes crUero directly from the root, so only posterView can be missing.
 * inflate builds the tree and delegates to bind.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class ItemGenericContentEuroBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView crUero;

  @NonNull
  public final ImageView posterView;

  private ItemGenericContentEuroBinding(@NonNull CardView rootView, @NonNull CardView crUero,
      @NonNull ImageView posterView) {
    this.rootView = rootView;
    this.crUero = crUero;
    this.posterView = posterView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGenericContentEuroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGenericContentEuroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, so the returned root stays the CardView that bind
    // expects. Attaching happens through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_generic_content_euro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenericContentEuroBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // crUero is the root view cast, not a lookup, so it and getRoot refer to the same CardView.
      // A root that is not a CardView throws ClassCastException here.
      CardView crUero = (CardView) rootView;

      id = R.id.posterView;
      ImageView posterView = ViewBindings.findChildViewById(rootView, id);
      if (posterView == null) {
        break missingId;
      }

      return new ItemGenericContentEuroBinding((CardView) rootView, crUero, posterView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
