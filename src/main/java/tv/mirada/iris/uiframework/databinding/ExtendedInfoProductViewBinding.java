/*
 * Holds the root LinearLayout of a product info view and four TextViews: a header, the remaining
 * time, rented-product info and versions info. Views come in through the constructor only, since
 * no inflate or bind exists, and getRoot returns the stored LinearLayout typed as View.
 */
package tv.mirada.iris.uiframework.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for extended_info_product_view: the header and the rented / versions texts.
 */
public final class ExtendedInfoProductViewBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /** The headerTitle view of the layout. */
  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView remainTime;

  @NonNull
  public final TextView rentedProductInfo;

  @NonNull
  public final TextView versionsInfo;

  public ExtendedInfoProductViewBinding(@NonNull LinearLayout rootView, @NonNull TextView headerText,
      @NonNull TextView remainTime, @NonNull TextView rentedProductInfo, @NonNull TextView versionsInfo) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.remainTime = remainTime;
    this.rentedProductInfo = rentedProductInfo;
    this.versionsInfo = versionsInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
