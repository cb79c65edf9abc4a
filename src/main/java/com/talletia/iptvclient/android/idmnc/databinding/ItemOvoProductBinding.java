/*
 * Holds typed references to the four child views of the item_ovo_product layout under its
 * ConstraintLayout root. inflate creates the view tree and passes it to bind. bind looks up each
 * child by ID in a fixed order, stops at the first absent one and throws, and otherwise builds the
 * instance through the private constructor.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talletia.iptvclient.android.idmnc.R;

public final class ItemOvoProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDenom;

  @NonNull
  public final TextView tvDayUnit;

  @NonNull
  public final TextView tvDayValue;

  @NonNull
  public final TextView tvPrice;

  private ItemOvoProductBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDenom,
      @NonNull TextView tvDayUnit, @NonNull TextView tvDayValue, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivDenom = ivDenom;
    this.tvDayUnit = tvDayUnit;
    this.tvDayValue = tvDayValue;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  @CheckResult
  public static ItemOvoProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  @CheckResult
  public static ItemOvoProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the addView below does the attach.
    // attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.item_ovo_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @CheckResult
  public static ItemOvoProductBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so the message after the block names the
    // exact missing view. For example, it names tv_day_value when only that child is absent.
    missingId: {
      id = R.id.iv_denom;
      ImageView ivDenom = rootView.findViewById(id);
      if (ivDenom == null) {
        break missingId;
      }

      id = R.id.tv_day_unit;
      TextView tvDayUnit = rootView.findViewById(id);
      if (tvDayUnit == null) {
        break missingId;
      }

      id = R.id.tv_day_value;
      TextView tvDayValue = rootView.findViewById(id);
      if (tvDayValue == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all four
      // lookups succeed.
      return new ItemOvoProductBinding((ConstraintLayout) rootView, ivDenom, tvDayUnit, tvDayValue,
          tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
