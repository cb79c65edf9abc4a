/*
 * Binds a product holder's fields to views in source: one plain View, an image, and three text
 * views for value, unit and price. unbind nulls all five fields and clears the stored target, so a
 * repeated call throws IllegalStateException.
 */
package com.talletia.iptvclient.android.idmnc.adapters.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.iptvclient.android.idmnc.R;

public class ProductHolder_ViewBinding implements Unbinder {
  private ProductHolder target;

  @UiThread
  public ProductHolder_ViewBinding(ProductHolder target, View source) {
    this.target = target;

    // contentView is typed as a plain View, so findRequiredView is used and no cast check is made;
    // only the presence of the id is required.
    target.contentView = Utils.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.imageViewItemProduct = Utils.findRequiredViewAsType(source, R.id.image_view_item_product, "field 'imageViewItemProduct'", ImageView.class);
    target.textValue = Utils.findRequiredViewAsType(source, R.id.text_value, "field 'textValue'", TextView.class);
    target.textUnit = Utils.findRequiredViewAsType(source, R.id.text_unit, "field 'textUnit'", TextView.class);
    target.textPrice = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'textPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.imageViewItemProduct = null;
    target.textValue = null;
    target.textUnit = null;
    target.textPrice = null;
  }
}
