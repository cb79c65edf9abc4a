/*
 * Gives typed access to the item_product_pulsa layout, whose root is a LinearLayout holding two
 * RelativeLayouts, an image and three text views. The inflate overloads build the layout and then
 * call bind, which can also be used alone on an already inflated root. bind looks up each child by
 * ID in sequence and throws, naming the first ID it could not find, before any binding is made.
 * The fields are final and set only in the private constructor.
 */
package com.talletia.iptvclient.android.idmnc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talletia.iptvclient.android.idmnc.R;

public final class ItemProductPulsaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout circleView;

  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final ImageView imageViewItemProduct;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textUnit;

  @NonNull
  public final TextView textValue;

  private ItemProductPulsaBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout circleView, @NonNull RelativeLayout contentView,
      @NonNull ImageView imageViewItemProduct, @NonNull TextView textPrice,
      @NonNull TextView textUnit, @NonNull TextView textValue) {
    this.rootView = rootView;
    this.circleView = circleView;
    this.contentView = contentView;
    this.imageViewItemProduct = imageViewItemProduct;
    this.textPrice = textPrice;
    this.textUnit = textUnit;
    this.textValue = textValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductPulsaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view gets no layout parameters from a container and
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductPulsaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout parameters, and attaching is done after
    // inflation when requested.
    View root = inflater.inflate(R.layout.item_product_pulsa, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductPulsaBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out with id left on that child's ID; for instance, if circle_view and
    // content_view exist but image_view_item_product does not, the message names
    // image_view_item_product and the text views are never looked up.
    missingId: {
      id = R.id.circle_view;
      // The target type comes from the variable, so a view of another class under this ID throws
      // ClassCastException.
      RelativeLayout circleView = ViewBindings.findChildViewById(rootView, id);
      if (circleView == null) {
        break missingId;
      }

      id = R.id.content_view;
      RelativeLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.image_view_item_product;
      ImageView imageViewItemProduct = ViewBindings.findChildViewById(rootView, id);
      if (imageViewItemProduct == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_unit;
      TextView textUnit = ViewBindings.findChildViewById(rootView, id);
      if (textUnit == null) {
        break missingId;
      }

      id = R.id.text_value;
      TextView textValue = ViewBindings.findChildViewById(rootView, id);
      if (textValue == null) {
        break missingId;
      }

      // Reached only when all six views were found; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ItemProductPulsaBinding((LinearLayout) rootView, circleView, contentView,
          imageViewItemProduct, textPrice, textUnit, textValue);
    }
    // getResourceName expands the numeric ID into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
