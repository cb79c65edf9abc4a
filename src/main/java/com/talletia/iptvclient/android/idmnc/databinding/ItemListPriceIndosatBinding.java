/*
 * Wraps the item_list_price_indosat layout, whose root is itself a TextView. Both the root and
 * itemPrice fields refer to that same view. inflate passes the inflated root to bind, which checks
 * for null and casts, without any child lookup.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talletia.iptvclient.android.idmnc.R;

public final class ItemListPriceIndosatBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView itemPrice;

  private ItemListPriceIndosatBinding(@NonNull TextView rootView, @NonNull TextView itemPrice) {
    // rootView and itemPrice are the same object, so setting text through either changes the one
    // view returned by getRoot.
    this.rootView = rootView;
    this.itemPrice = itemPrice;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListPriceIndosatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListPriceIndosatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params but without attaching, so root is the TextView
    // itself; addView then attaches it when asked.
    View root = inflater.inflate(R.layout.item_list_price_indosat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListPriceIndosatBinding bind(@NonNull View rootView) {
    // Explicit check despite @NonNull, so a null argument fails here with a message naming
    // rootView rather than at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup: the root is the price view. A root that is not a TextView throws
    // ClassCastException.
    TextView itemPrice = (TextView) rootView;
    return new ItemListPriceIndosatBinding((TextView) rootView, itemPrice);
  }
}
